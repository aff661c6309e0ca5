/*
 * Owns the app's Volley request queue and image loader, and keeps process-wide network state in
 * static fields. The queue is built lazily on first use over an OkHttp-backed stack, with no
 * cache, four network threads and delivery of responses on the main thread. The static state
 * records whether the device is connected, whether a network error was seen, and a set of
 * Retryable tasks that setConnected(true) retries. getInstance gives a lazily created shared
 * controller, and the constructor lets callers supply their own OkHttpClient.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.NoCache;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class NetworkController {

    public static final String TAG = NetworkController.class.getSimpleName();
    private static NetworkController instance;

    private ImageLoader mImageLoader;
    private final HttpStack httpStack;
    protected RequestQueue mRequestQueue;
    private static boolean connected;
    private static boolean networkErrorOccurred;
    /**
     * Tasks stay registered until removePendingTask is called; setConnected does not remove them
     * after retrying.
     */
    private static Set<Retryable> pendingTasks = new HashSet<>();

    public static boolean isNotConnected() {
        return !connected;
    }

    /**
     * Every call with true retries all pending tasks, even if the device was already connected, so
     * a task may run once per such call.
     */
    public static void setConnected(boolean connected) {
        NetworkController.connected = connected;
        if (!pendingTasks.isEmpty() && connected) {
            for (Retryable pendingTask : pendingTasks)
                pendingTask.retry();
        }
    }

    /**
     * Set by ErrorHandler.NetworkErrorInterceptor and stays set until clearNetworkError.
     */
    public static void markNetworkError() {
        networkErrorOccurred = true;
    }

    public static void clearNetworkError() {
        networkErrorOccurred = false;
    }

    public static boolean hasNetworkErrorOccurred() {
        return networkErrorOccurred;
    }

    public static void addPendingTask(Retryable task) {
        pendingTasks.add(task);
    }

    public static void removePendingTask(Retryable task) {
        pendingTasks.remove(task);
    }

    @Deprecated
    public static synchronized NetworkController getInstance() {
        if (instance == null) {
            instance = new NetworkController(new OkHttpClient());
        }
        return instance;
    }

    public NetworkController(OkHttpClient httpClient) {
        httpStack = new OkHttpStack(httpClient);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            initRequestQueue(httpStack, getExecutorDelivery());
        }
        return mRequestQueue;
    }

    private void initRequestQueue(HttpStack httpStack, ExecutorDelivery executorDelivery) {
        mRequestQueue = new RequestQueue(
                new NoCache(),
                new BasicNetwork(httpStack),
                4,
                executorDelivery
        );
        mRequestQueue.start();
    }

    private ExecutorDelivery getExecutorDelivery() {
        return new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    }

    public ImageLoader getImageLoader() {
        // Called for its side effect, because the ImageLoader below reads mRequestQueue directly
        // and that field would still be null on a first call.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag becomes TAG, the simple class name "NetworkController".
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public static class ImageLoader extends com.android.volley.toolbox.ImageLoader {

        public ImageLoader(RequestQueue queue, ImageCache imageCache) {
            super(queue, imageCache);
        }

        @Override
        protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                                    ImageView.ScaleType scaleType, final String cacheKey) {
            Request<Bitmap> request = super.makeImageRequest(requestUrl, maxWidth, maxHeight, scaleType, cacheKey);
            // A 10000 ms initial timeout, 2 retries and a backoff multiplier of 2 make Volley grow
            // the timeout to 30000 and then 90000 ms, so there are at most three attempts.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 2f));
            return request;
        }
    }
}
