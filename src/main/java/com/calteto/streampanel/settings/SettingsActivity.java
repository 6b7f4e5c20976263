package com.calteto.streampanel.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calteto.streampanel.R;
import com.calteto.streampanel.config.WebradioConfig;

// The drawer's settings screen. Nothing in the app reads a preference yet, so it holds none.
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(WebradioConfig.RadioSettingsItemName);
        setSupportActionBar(toolbar);
    }
}
