/*
 * Post holder for a GIF. setDownload stores the url and shows a Picasso-loaded still in ivPreview
 * with a play icon. When SPUtils.isAutoPlay() is true, it also starts a Fresco load into imgGif at
 * once. Taps on the GIF or the icon go to onClick, which either creates the Fresco controller or
 * toggles the running animation and flips the icon's visibility to match. The listener built in
 * setDownload hides the spinner and icon and starts the animation once the final image arrives.
 * setDownload must run before the first tap, because onClick reads url and controllerListener.
 */
package sports.ru.rabona.presentation.view.holders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;

public class FrescoGifHolder extends PostHolder {

    /**
     * Used only in the constructor, to build SPUtils and the drawee hierarchy.
     */
    private Context context;

    @BindView(R.id.imgGif)
    public SimpleDraweeView imgGif;

    @BindView(R.id.ivPreview)
    public ImageView ivPreview;

    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @BindView(R.id.pbImage)
    public ProgressBar pbImage;
    /**
     * Rebuilt on every setDownload, so each bind gets a fresh listener tied to this holder's
     * views.
     */
    ControllerListener controllerListener;
    private String url;
    private SPUtils utils;

    @OnClick({R.id.imgGif, R.id.imgIcon})
    public void onClick(){
        // No controller means nothing has started loading for this url yet, either because
        // autoplay is off or because setDownload just cleared it.
        if (imgGif.getController() == null) {
            pbImage.setVisibility(View.VISIBLE);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setControllerListener(controllerListener)
                    .build();
            imgGif.setController(controller);
        }
        if (imgGif.getController() != null) {
            // The animatable stays null until the final image is set, so a tap while the image is
            // still loading takes the else branch.
            final Animatable animatable = imgGif.getController().getAnimatable();
            if (animatable != null) {
                if (animatable.isRunning()) {
                    animatable.stop();
                    imgIcon.setVisibility(View.VISIBLE);
                } else {
                    animatable.start();
                    imgIcon.setVisibility(View.GONE);
                }
            } else {
                // Reached when a controller exists but its image has no animation yet. A new
                // controller replaces it, with autoplay taken from SPUtils.
                pbImage.setVisibility(View.VISIBLE);
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(utils.isAutoPlay())
                        .setUri(url)
                        .setControllerListener(controllerListener)
                        .build();
                imgGif.setController(controller);
            }
        }
    }

    /**
     * Only the icon is reset; the controller and preview stay until the next setDownload.
     */
    public void cleanup(){
        imgIcon.setVisibility(View.VISIBLE);
    }

    public void setDownload(final String url){
        this.url = url;
        // Clearing the controller drops the previous row's GIF, so a reused holder does not show
        // old content.
        imgGif.setController(null);
        controllerListener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable Animatable anim) {
                pbImage.setVisibility(View.GONE);
                imgIcon.setVisibility(View.GONE);
                if(anim != null)
                anim.start();
            }
        };
        imgIcon.setVisibility(View.VISIBLE);
        pbImage.setVisibility(View.GONE);
        // RGB_565 stores the still without alpha at two bytes per pixel, half the memory of
        // ARGB_8888.
        App.getInstance().getPicasso().load(Uri.parse(url)).placeholder(R.drawable.placeholder_content).config(Bitmap.Config.RGB_565).into(ivPreview);
        // With autoplay on, the load starts here and the listener starts the animation. Otherwise
        // the load waits for a tap.
        if(utils.isAutoPlay()) {
            pbImage.setVisibility(View.VISIBLE);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .setControllerListener(controllerListener)
                    .build();
            imgGif.setController(controller);
        }
    }

    public FrescoGifHolder(final View itemView, PostCallback callback, Context context){
        super(itemView, callback);
        ButterKnife.bind(this, itemView);
        this.context = context;
        utils = new SPUtils(context);

        // A 300 ms fade applies when the loaded image replaces the placeholder.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setFadeDuration(300)
                .build();

        imgGif.setHierarchy(hierarchy);


    }
}
