/*
 * Post holder that loads a still image into a SimpleDraweeView through Fresco, with a
 * ProgressDrawable as the progress image. setDownload clears the old controller and disables the
 * inherited ltContainer. It then attaches a new controller whose listener enables ltContainer
 * again once the final image is set, so the container stays inert while the image loads.
 */
package sports.ru.rabona.presentation.view.holders;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;
import sports.ru.rabona.presentation.view.ui.ProgressDrawable;

public class FrescoImageHolder extends PostHolder {
    @BindView(R.id.imgPost)
    public SimpleDraweeView imgPost;

    public FrescoImageHolder(final View itemView, PostCallback callback, Context context){
        super(itemView, callback);
        ButterKnife.bind(this, itemView);

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setProgressBarImage(new ProgressDrawable(context))
                .build();

        imgPost.setHierarchy(hierarchy);
    }

    public void setDownload(final String url){
        imgPost.setController(null);
        // Stays disabled if the load never reaches a final image, since only onFinalImageSet
        // enables it.
        ltContainer.setEnabled(false);
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable Animatable anim) {
                ltContainer.setEnabled(true);
            }
        };

        // setImageURI installs a controller for the url; the controller built below replaces it so
        // that the listener is attached.
        imgPost.setImageURI(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setControllerListener(controllerListener)
                .build();
        imgPost.setController(controller);
    }

}
