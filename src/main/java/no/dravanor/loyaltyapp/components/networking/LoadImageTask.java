/*
 * Loads a bitmap for an ImageView either from the app's assets or through a Volley image loader,
 * and passes it to a CompleteListener. execute tags the view with the URL, cancels this task's
 * earlier network request, and then picks the source by the asset URL prefix. Asset images are
 * decoded and delivered synchronously. Network images arrive in onResponse, which delivers them
 * only if the view still exists and its tag still equals the response's URL.
 */
package no.dravanor.loyaltyapp.components.networking;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads an image from the assets or over the network into an ImageView.
 */
@Deprecated
public class LoadImageTask implements ImageLoader.ImageListener {

    /**
     * Weak, so a pending load does not keep the view alive; once the view is collected, execute
     * and onResponse do nothing.
     */
    private final WeakReference<ImageView> viewRef;
    private final NetworkController.ImageLoader imageLoader;

    /**
     * No-op listener used until execute supplies one.
     */
    private static final CompleteListener DEFAULT_COMPLETE_LISTENER = new CompleteListener() {
        @Override public void onImageLoaded(ImageView view, Bitmap bitmap) {
            //stub
        }
    };

    private CompleteListener onSuccess = DEFAULT_COMPLETE_LISTENER;
    /**
     * Handle of the current network request, kept so that cancelRequest can stop it; asset loads
     * never set it.
     */
    private ImageLoader.ImageContainer container;

    public interface CompleteListener {
        void onImageLoaded(ImageView view, Bitmap bitmap);
    }

    public LoadImageTask(ImageView view, NetworkController.ImageLoader imageLoader) {
        viewRef = new WeakReference<ImageView>(view);
        this.imageLoader = imageLoader;
    }

    @Deprecated
    public LoadImageTask(ImageView view) {
        this(view, NetworkController.getInstance().getImageLoader());
    }

    public void cancelRequest() {
        if (container != null) {
            container.cancelRequest();
            container = null;
        }
    }

    public void execute(String url, CompleteListener onSuccess) {
        ImageView view;
        if ((view = viewRef.get()) != null) {
            //set tag to find async callback correct image destination
            view.setTag(url);

            // Stops the earlier network request before the listener is replaced.
            cancelRequest();
            this.onSuccess = onSuccess;
            if (isAssetRequest(url)) {
                loadImageFromAssets(view, url);
            } else {
                loadImageOverNetwork(view, url);
            }
        }
    }

    public boolean isAssetRequest(String url) {
        return url.startsWith("file:///android_asset/");
    }

    public void loadImageFromAssets(ImageView view, String url) {
        Context context = view.getContext();
        AssetManager assetManager = context.getAssets();
        try {
            InputStream stream = assetManager.open(url.replace("file:///android_asset/", ""));
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            onSuccess.onImageLoaded(view, bitmap);
        } catch (IOException e) {
            // Do nothing
        }
    }

    public void loadImageOverNetwork(ImageView view, String url) {
        container = imageLoader.get(url, this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("network", "Image Load Error: " + error.getMessage());
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        ImageView view;
        if ((view = viewRef.get()) != null) {
            String currentUrl = (String) view.getTag();
            // Volley can first call back with a null bitmap before the download finishes, and the
            // URL check drops results for a view that has since been given another URL.
            if (response.getBitmap() != null && response.getRequestUrl().equals(currentUrl)) {
                onSuccess.onImageLoaded(view, response.getBitmap());
            }
        }

    }
}
