/*
 * Launcher screen that hands its horizontal progress bar to LoadingSplashScreen, run on the first
 * stream address, and opens MainActivity when the task calls back through onTaskFinished.
 */
package com.calteto.streampanel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.calteto.streampanel.task.LoadingSplashScreen;

import static com.calteto.streampanel.config.WebradioConfig.RadioStreamserverUrl;

/**
 * The launcher: runs LoadingSplashScreen on its progress bar, then opens the player.
 */
public class SplashActivity extends AppCompatActivity implements LoadingSplashScreen.LoadingTaskFinishedListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ProgressBar progressBar = findViewById(R.id.progressbar_Horizontal);
        new LoadingSplashScreen(progressBar, this).execute(RadioStreamserverUrl);
    }

    @Override
    public void onTaskFinished()
    {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the splash off the back stack, so Back from the player does not return
        // here; AppStartTest waits on isFinishing to know this step has run.
        finish();
    }
}
