/*
 * Shows one image at full size, loading it through a presenter and model and reacting to their
 * three callbacks. newInstance packs the position and URL into the arguments, onCreate reads the
 * URL back, and onCreateView builds the views and starts the request. During a download a preload
 * layer shows the same URL. On success that layer is hidden and the bitmap goes into the
 * SmoothImageView. On failure the progress bar is hidden and a toast is shown.
 */
package com.sysanex.decorationc.photopicker.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.photopicker.presenter.ImagesDetailFragmentPresenterImpl;
import com.sysanex.decorationc.photopicker.view.ImagesDetailFragmentView;
import com.sysanex.decorationc.photopicker.widget.SmoothImageView;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.UtilsToast;

public class ImagesDetailFragment extends Fragment implements ImagesDetailFragmentView{
    private static final String ARG_PICURL = "picurl";
    private static final String ARG_POSITION = "position";

    private String picUrl;
    private RelativeLayout rl_preload;
    private ImageView iv_preload;
    private ProgressBar progressBar;
    private SmoothImageView photoView;

    private GlideUtils glideUtils;
    private ImagesDetailFragmentPresenterImpl imagesDetailFragmentPresenter;

    public ImagesDetailFragment() {
    }

    public static ImagesDetailFragment newInstance(int position, String picUrl){
        ImagesDetailFragment fragment = new ImagesDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_PICURL, picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the URL is empty, and the model then makes no request, so none of the
        // view callbacks below fires.
        picUrl = getArguments()!=null ? getArguments().getString(ARG_PICURL) : "";

        glideUtils = GlideUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.imagesdetailfragment_layout, container, false);
        initializeView(rootView);
        return rootView;
    }

    private void initializeView(View view){
        // The presenter and views are set up before the request on the last line. A cached bitmap
        // is delivered synchronously inside that call, and ResultImagesDetailSuccess then needs
        // photoView already found.
        imagesDetailFragmentPresenter = new ImagesDetailFragmentPresenterImpl(this);

        rl_preload = (RelativeLayout) view.findViewById(R.id.rl_preload);
        iv_preload = (ImageView) view.findViewById(R.id.iv_preload);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        photoView = (SmoothImageView) view.findViewById(R.id.photoView);

        imagesDetailFragmentPresenter.RequestImagesDetail(picUrl);
    }


    /**--------------------------- Return View Interface -----------------------------------------*/
    @Override
    public void ShowProgress() {
        rl_preload.setVisibility(View.VISIBLE);
        // The preload image shows the same URL through GlideUtils while the full bitmap downloads;
        // this runs only for a network load, not for a cache hit.
        glideUtils.displayImage(getActivity(), picUrl, iv_preload);
    }

    @Override
    public void ResultImagesDetailSuccess(Bitmap bitmap) {
        rl_preload.setVisibility(View.GONE);
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void ResultImagesDetailFailure(String failureStr) {
        // Only the progress bar is hidden, so the preload layer and its image stay on screen; the
        // toast text is fixed and failureStr is not shown.
        progressBar.setVisibility(View.GONE);
        UtilsToast.getInstance(getActivity()).toast("原图加载失败");
    }


}
