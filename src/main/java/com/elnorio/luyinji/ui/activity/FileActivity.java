/*
 * Shows the activity_file layout, then logs at error level the internal files directory, the
 * private directory named xavier and AppConfig.appName.
 */
package com.elnorio.luyinji.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.elnorio.luyinji.R;

import app.core.common.util.config.AppConfig;

import java.io.File;

public class FileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);

        File file = getFilesDir();
        Log.e("FileActivity", "onCreate: "+file.getPath());

        // getDir creates the directory if it is absent, so its path is always logged as an
        // existing directory.
        File dir = getDir("xavier",MODE_PRIVATE);
        Log.e("FileActivity", "onCreate: "+dir.getPath());
        Log.e("FileActivity", "onCreate: "+ AppConfig.appName);
    }
}
