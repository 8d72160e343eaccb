package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Base for tasks that read or write JSON through a DataSource and report completion to at most
 * one listener.
 */
public abstract class AsyncJsonTask extends AsyncTask<Object, Void, String> {

    public interface DataSource {

        JSONObject loadJson();

        void saveJson(JSONObject json);
    }

    public interface Listener {

        void onFinished(AsyncJsonTask task);
    }

    public final DataSource dataSource;
    public Listener listener;

    public AsyncJsonTask(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread. The string result is ignored and only the task itself is passed on.
     */
    @Override
    public void onPostExecute(String result) {
        if(listener != null)
            listener.onFinished(this);
    }

    /**
     * Starts with no params, so doInBackground receives an empty array.
     */
    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }
}
