package com.vallavel.alliance.ui.adapters.binders;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Binding adapters kept in Java, called statically by the generated bindings.
 */
public class JavaBindingAdapters {

    /**
     * Loads url into the view, showing placeholder while loading, on failure and when there is no url.
     */
    @BindingAdapter({"imageUrl", "placeholder"})
    public static void loadImageWithPlaceholder(ImageView imageView, @Nullable String url, @Nullable Drawable placeholder) {
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        RequestCreator request = Picasso.get().load(url);
        if (placeholder != null) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }
}
