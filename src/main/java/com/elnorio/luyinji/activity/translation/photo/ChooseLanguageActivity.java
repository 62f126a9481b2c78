/*
 * Lets the user pick one of three target languages and hands the choice back to the screen that
 * started it. initData reads the incoming display name from the "intent_language" extra, builds a
 * display list and a matching array of codes, and gives them to LanguageAdapter. initView wires
 * the list and the back icon. A row tap records the chosen name and code, then triggers the back
 * icon, whose handler returns "intent_language" and "intent_language_type" with RESULT_OK and
 * finishes.
 */
package com.elnorio.luyinji.activity.translation.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnorio.luyinji.R;
import com.elnorio.luyinji.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_select_language)
    ListView llSelectLanguage;

    private String mSelectLanguage = "英语";
    private String mSelectLanguageType = "en";
    private LanguageAdapter mAdapter;
    private List<String> mLanguages;
    /**
     * Codes line up by index with mLanguages, so list position i maps to mLanguageType[i]; adding
     * a language means adding to both in the same order.
     */
    private String[] mLanguageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        mSelectLanguage = intent.getStringExtra("intent_language");
        mLanguageType = new String[]{"zh", "en", "jp"};
        mLanguages = new ArrayList<>();
        mLanguages.add(getString(R.string.chinese));
        mLanguages.add(getString(R.string.english));
        mLanguages.add(getString(R.string.japanese));
        // Backing out without a choice returns the code of the language that came in.
        int index = mLanguages.indexOf(mSelectLanguage);
        // For example, an incoming name equal to the Japanese string gives index 2 and code "jp".
        // A null or unknown name gives -1, and the "en" default stays.
        if (index >= 0) {
            mSelectLanguageType = mLanguageType[index];
        }
        mAdapter = new LanguageAdapter(this, mLanguages, mSelectLanguage);
    }

    private void initView() {

        llSelectLanguage.setAdapter(mAdapter);
        llSelectLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectLanguageType = mLanguageType[position];
                mSelectLanguage = mLanguages.get(position);
                mAdapter.setSelectPosition(position);
                // Clicking the back icon from code reuses its handler, so one tap both returns the
                // result and closes the screen.
                ivBack.performClick();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_language", mSelectLanguage);
                bundle.putString("intent_language_type", mSelectLanguageType);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
