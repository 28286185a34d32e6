/*
 * Shows a single image, given as a URL or path, in an ImageView loaded through Glide, with both
 * the original and the transformed image cached on disk. The URL comes from the newInstance
 * arguments and is saved with the state so it survives recreation.
 */
package com.teldarel.paodingche.ui.fragments.picture;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldarel.paodingche.R;
import com.teldarel.paodingche.ui.fragments.base.BaseFragment;

public class PictureFragment extends BaseFragment {
    @BindView(R.id.photoview)
    ImageView photoview;
    private String topicImage;

    public static PictureFragment newInstance(String url) {
        PictureFragment pictureFragment= new PictureFragment();
        Bundle info=new Bundle();
        info.putString("url",url);
        pictureFragment.setArguments(info);
        return pictureFragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_picture;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("url", topicImage);
    }

    @Override
    protected void layoutInit(Bundle savedInstanceSate) {
        super.layoutInit(savedInstanceSate);
        // Read after super.layoutInit has bound photoview. It comes from the arguments on first
        // creation and from the saved state afterwards, and both store it as a Serializable
        // String.
        topicImage = savedInstanceSate == null ? (String) getArguments().getSerializable("url"):
                (String) savedInstanceSate.getSerializable("url");

        Glide.with(this).load(topicImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoview);
    }



}
