package com.elnorio.luyinji.translation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elnorio.luyinji.AppTest;
import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.translation.photo.ChooseLanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PhotoTranslateTest extends AppTest {

    private ShadowActivity choose(Integer row) {
        ChooseLanguageActivity activity = Robolectric.buildActivity(ChooseLanguageActivity.class,
                new Intent().putExtra("intent_language", "日语")).setup().get();
        ListView list = activity.findViewById(R.id.ll_select_language);
        if (row == null) {
            activity.findViewById(R.id.iv_back).performClick();
        } else {
            shadowOf(list).performItemClick(row);
        }
        return shadowOf(activity);
    }

    private void assertLanguage(ShadowActivity result, String name, String code) {
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(name, result.getResultIntent().getStringExtra("intent_language"));
        assertEquals(code, result.getResultIntent().getStringExtra("intent_language_type"));
    }

    @Test
    public void choosingALanguageReturnsItsNameAndCode() {
        assertLanguage(choose(0), "中文", "zh");
        // backing out keeps the language that came in, with its own code
        assertLanguage(choose(null), "日语", "jp");
    }
}
