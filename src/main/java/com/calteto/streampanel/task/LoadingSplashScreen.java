package com.calteto.streampanel.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

/**
 * Runs the load off the UI thread, feeds percentages to the ProgressBar, then calls the listener
 * on the UI thread. onPostExecute ignores the returned value.
 */
public class LoadingSplashScreen extends AsyncTask< String, Integer, Integer> {
    private static final String LOG_TAG = LoadingSplashScreen.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private final ProgressBar progressBar;
    private final LoadingTaskFinishedListener finishedListener;

    public LoadingSplashScreen(ProgressBar progressBar, LoadingTaskFinishedListener finishedListener) {
        this.progressBar = progressBar;
        this.finishedListener = finishedListener;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // Needs at least one argument to execute(); with none, strings[0] throws.
        Log.i(LOG_TAG, "Starting task with url: " + strings[0]);
        if (resourcesDontAlreadyExist()) {
            downloadResources();
        }
        return 1234;
    }


    private void downloadResources() {
        int count = 3;
        for (int i = 0; i < count; i++) {
            // With count 3 this publishes 33, 66 and 100, so the bar is full when the task ends.
            publishProgress((int) (((i + 1) / (float) count) * 100));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) { }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread, so touching the view is allowed.
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        finishedListener.onTaskFinished(); // Tell whoever was listening we have finished
    }


    // Simulate something like this being false
    private boolean resourcesDontAlreadyExist() {
        // Always true, so downloadResources runs on every execution.
        return true;
    }

    public interface LoadingTaskFinishedListener {
        void onTaskFinished(); // If you want to pass something back to the listener add a param to this method
    }
}
