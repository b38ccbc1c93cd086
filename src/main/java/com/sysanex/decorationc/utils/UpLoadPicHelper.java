/*
 * Compresses local pictures and uploads them to one fixed server address, then reports each
 * outcome through progress widgets and a result listener. An initData overload picks one of four
 * modes and stores its inputs in shared fields. StartUpLoadPic then either runs a single upload
 * directly (modes three and four) or posts the first index to a Handler (modes one and two). In
 * the list modes each upload's callback advances cursorPosition and posts the next index, so
 * pictures go one at a time in list order until the index passes the list's end. cancel aborts
 * requests tagged with the context given to setTag.
 */
package com.sysanex.decorationc.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sysanex.decorationc.beans.ImageBean;
import com.sysanex.decorationc.net.NetUtils;
import com.sysanex.decorationc.widget.CircleImageView;
import com.sysanex.decorationc.widget.ProgressImageView;
import com.sysanex.decorationc.widget.ProgressIndicator;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A single shared instance holds all state, so calling initData again replaces the lists, views
 * and listener of any batch still running.
 */
public class UpLoadPicHelper {

    private Context mContext;
    private ProgressIndicator progressindicator;
    /**
     * Paths for the first mode; the position carried by each Handler message indexes this list.
     */
    private ArrayList<String> locallist;
    /**
     * View to update for each index in the second mode, keyed by the same position that indexes
     * locallistImageBean, so it needs a view for every index that is actually uploaded.
     */
    private HashMap<Integer, ProgressImageView> mViewMap;
    private ArrayList<ImageBean> locallistImageBean;
    private CircleImageView circleImageview;
    /**
     * Mode selector compared with equals in StartUpLoadPic and the Handler; it stays null until an
     * initData overload runs, so one must be called first.
     */
    private String UPMETHOD;
    private String LocalPath;
    private ProgressImageView imageView;
    /**
     * Set by cancel and cleared by the first two initData overloads; only the first mode's
     * callbacks read it, to stop passing results to the listener.
     */
    private boolean isCancel;
    private UpLoadPicHelperLisenter lisenter;
    public static UpLoadPicHelper mInstance;
    /**
     * Index of the picture in flight in the list modes; callbacks increment it and post it as the
     * next message, which the Handler reads back from msg.what.
     */
    private int cursorPosition = 0;

    /**
     * Creates the instance lazily under a class lock, checking for null again inside the lock so
     * two threads racing past the first check still make only one instance.
     */
    public static UpLoadPicHelper getInstance() {
        if (mInstance == null) {
            synchronized (UpLoadPicHelper.class) {
                if (mInstance == null) {
                    mInstance = new UpLoadPicHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The context becomes the OkHttp tag of every request, which is how cancel finds them; with no
     * context set, cancel only raises the flag.
     */
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * First mode: uploads each path of locallist, showing an "n/total" count and a percentage on
     * one indicator and handing each finished ImageBean to the listener.
     */
    public void initData(ProgressIndicator progressindicator, ArrayList<String> locallist, UpLoadPicHelperLisenter lisenter) {
        cursorPosition = 0;
        this.progressindicator = progressindicator;
        this.locallist = locallist;
        this.lisenter = lisenter;
        UPMETHOD = "uploadpic";
        isCancel = false;
    }

    /**
     * Second mode: uploads each bean's picture and marks that bean's own ProgressImageView;
     * results are written back into the beans themselves, and no listener is called.
     */
    public void initData(HashMap<Integer, ProgressImageView> mViewMap, ArrayList<ImageBean> locallistImageBean) {
        cursorPosition = 0;
        this.mViewMap = mViewMap;
        this.locallistImageBean = locallistImageBean;
        UPMETHOD = "uploadpicTwo";
        isCancel = false;
    }

    /**
     * Third mode: one picture shown on a ProgressImageView; isCancel is left as it was.
     */
    public void initData(String LocalPath, ProgressImageView imageView, UpLoadPicHelperLisenter lisenter) {
        cursorPosition = 0;
        this.lisenter = lisenter;
        this.LocalPath = LocalPath;
        this.imageView = imageView;
        UPMETHOD = "uploadpicThree";
    }

    /**
     * Fourth mode: one picture shown on a CircleImageView; this overload resets neither
     * cursorPosition nor isCancel.
     */
    public void initData(String LocalPath, CircleImageView circleImageview, UpLoadPicHelperLisenter lisenter) {
        this.lisenter = lisenter;
        this.LocalPath = LocalPath;
        this.circleImageview = circleImageview;
        UPMETHOD = "uploadpicFour";
    }


    /**
     * The list modes start only when their list is non-empty, and the first message carries
     * cursorPosition, which initData set to zero; a null or empty list leaves the indicator and
     * listener untouched.
     */
    public void StartUpLoadPic() {
        if (UPMETHOD.equals("uploadpic")) {
            if (locallist != null && locallist.size() > 0) {
                Message message = handle.obtainMessage();
                message.what = cursorPosition;
                handle.sendMessage(message);
            }
        } else if (UPMETHOD.equals("uploadpicTwo")) {
            if (locallistImageBean != null && locallistImageBean.size() > 0) {
                Message message = handle.obtainMessage();
                message.what = cursorPosition;
                handle.sendMessage(message);
            }
        } else if (UPMETHOD.equals("uploadpicThree")) {
            uploadpicThree(LocalPath, imageView);
        } else if (UPMETHOD.equals("uploadpicFour")) {
            uploadpicFour(LocalPath, circleImageview);
        }
    }


    /**
     * The flag is read only in the first mode, where it stops listener calls; the other modes rely
     * on the tag cancellation alone.
     */
    public void cancel( ) {
          isCancel = true;
        if (mContext!=null){
            OkHttpUtils.getInstance().cancelTag(mContext);
        }
    }

    /**
     * Built with the no-argument constructor, this Handler binds to the looper of the thread that
     * creates the helper, and it handles the queued indices one at a time on that thread.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The position comes from the message rather than from cursorPosition; the two match
            // because every sender sets what to the freshly incremented cursor.
            int position = msg.what;
            if (UPMETHOD.equals("uploadpic")) {
                // Reaching the end finishes the batch: with five paths, message 5 hides the
                // indicator instead of uploading.
                if (position < locallist.size()) {
                    uploadpic(locallist.get(position));
                } else {
                    progressindicator.setVisibility(View.INVISIBLE);
                }
            } else if (UPMETHOD.equals("uploadpicTwo")) {
                // The second mode ends silently once the position reaches the list size.
                if (position < locallistImageBean.size()) {
                    uploadpicTwo(locallistImageBean.get(position));
                }
            }
        }
    };

    //上传到网络
    private void uploadpic(String localurl) {
        // Each path gets a fresh bean that carries the local path, the file Uri and, later, the
        // result to the listener.
        final ImageBean imagBean = new ImageBean();
        imagBean.setLocalPath(localurl);
        imagBean.setUri(Uri.fromFile(new File(localurl)));
        // The counter is one-based: while the third of five pictures uploads, cursorPosition is 2
        // and the text reads "3/5".
        progressindicator.setInnerBottomText((cursorPosition + 1) + "/" + locallist.size());
        File localPicFile = new File(localurl);
        // A missing file is skipped without a listener call, and the next index is posted at once.
        if (!localPicFile.exists()) {
            cursorPosition++;
            Message message = handle.obtainMessage();
            message.what = cursorPosition;
            handle.sendMessage(message);
        } else {
            // When compression returns null, the picture is treated like a missing file: it is
            // skipped silently and the batch moves on.
            File compressFile = FileUtils.ImageCompressToFile(localPicFile);
            if (compressFile == null) {
                cursorPosition++;
                Message message = handle.obtainMessage();
                message.what = cursorPosition;
                handle.sendMessage(message);
            } else {
                // The compressed file is posted, and tagging it with mContext lets cancel reach
                // this request.
                OkHttpUtils.postFile().url(NetUtils.UPLOADPICURL).tag(mContext).file(compressFile).build().execute(
                        new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {
                                // Shows the indicator again, since the end of an earlier batch may
                                // have hidden it.
                                if (progressindicator.getVisibility() == View.INVISIBLE){
                                    progressindicator.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                // Progress is scaled to a whole percentage and truncated, so 0.456
                                // becomes 45.
                                progressindicator.setProgress((int) (100 * progress));
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request still advances the batch, so one bad picture
                                // does not stop the rest.
                                imagBean.setIsUpLoadSuccess(0);
                                Message message = handle.obtainMessage();
                                cursorPosition++;
                                message.what = cursorPosition;
                                handle.sendMessage(message);
                                // After cancel has run, results are dropped instead of being
                                // passed on.
                                if (!isCancel) {
                                    lisenter.UpLoadPicResult(imagBean);
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The reply body is taken as the picture's URL: any non-empty
                                // reply containing "http" counts as success and is stored as the
                                // net URL.
                                if (!StringUtils.isNullOrEmpty(response) && response.contains("http")) {
                                    imagBean.setIsUpLoadSuccess(1);
                                    imagBean.setNetUrl(response);
                                    Message message = handle.obtainMessage();
                                    cursorPosition++;
                                    message.what = cursorPosition;
                                    handle.sendMessage(message);
                                } else {
                                    imagBean.setIsUpLoadSuccess(0);
                                    Message message = handle.obtainMessage();
                                    cursorPosition++;
                                    message.what = cursorPosition;
                                    handle.sendMessage(message);
                                }
                                if (!isCancel) {
                                    lisenter.UpLoadPicResult(imagBean);
                                }
                            }
                        });
            }
        }

    }

    //依次上传列表中的图片，并更新对应的进度视图
    private void uploadpicTwo(final ImageBean imagebean) {
        if (!StringUtils.isNullOrEmpty(imagebean.getLocalPath())) {
            // Beans already marked as uploaded are passed over, so starting again with the same
            // list retries only the failures.
            if (imagebean.getIsUpLoadSuccess() == 1) {
                cursorPosition++;
                Message message = handle.obtainMessage();
                message.what = cursorPosition;
                handle.sendMessage(message);
            } else {
                // The view is looked up by the current index, which matches this bean's position
                // in locallistImageBean.
                final ProgressImageView progressImageView = mViewMap.get(cursorPosition);
                final File compressFile = FileUtils.ImageCompressToFile(new File(imagebean.getLocalPath()));
                // A picture that cannot be compressed (e.g. a missing file) fails and the next one
                // goes on.
                if (compressFile == null) {
                    progressImageView.Failure();
                    imagebean.setNetUrl("");
                    imagebean.setIsUpLoadSuccess(0);
                    cursorPosition++;
                    Message message = handle.obtainMessage();
                    message.what = cursorPosition;
                    handle.sendMessage(message);
                    return;
                }
                OkHttpUtils.postFile().url(NetUtils.UPLOADPICURL).tag(mContext).file(compressFile).build().execute(
                        new StringCallback() {
                            @Override
                            public void onBefore(Request request, int id) {

                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                UtilsLog.i("str", "=上传的进度" + "==" + progress + "total" + "==" + total);
                                progressImageView.setProgress((int) (100 * progress));

                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The compressed copy is deleted after the request, whether it
                                // failed or succeeded.
                                if (compressFile.exists()) {
                                    compressFile.delete();
                                }
                                // A failure clears the URL and sets the flag to 0, so a later run
                                // retries this bean.
                                progressImageView.Failure();
                                imagebean.setNetUrl("");
                                imagebean.setIsUpLoadSuccess(0);
                                Message message = handle.obtainMessage();
                                cursorPosition++;
                                message.what = cursorPosition;
                                handle.sendMessage(message);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                if (compressFile.exists()) {
                                    compressFile.delete();
                                }
                                // Uses the same success test as the first mode, but here the URL
                                // and flag are written into the caller's bean, which is how the
                                // second mode reports results.
                                if (!StringUtils.isNullOrEmpty(response) && response.contains("http")) {
                                    progressImageView.Success();
                                    imagebean.setNetUrl(response);
                                    imagebean.setIsUpLoadSuccess(1);
                                    UtilsLog.i("str", "网络=" + response);
                                    Message message = handle.obtainMessage();
                                    cursorPosition++;
                                    message.what = cursorPosition;
                                    handle.sendMessage(message);
                                } else {
                                    progressImageView.Failure();
                                    imagebean.setNetUrl("");
                                    imagebean.setIsUpLoadSuccess(0);
                                    Message message = handle.obtainMessage();
                                    cursorPosition++;
                                    message.what = cursorPosition;
                                    handle.sendMessage(message);
                                }
                            }
                        });
            }
        } else {
            // An item without a local path is skipped.
            cursorPosition++;
            Message message = handle.obtainMessage();
            message.what = cursorPosition;
            handle.sendMessage(message);
        }
    }

    //上传单张图片 ProgressImageView
    private void uploadpicThree(String LocalPath, final ProgressImageView imageView) {
        // Only the net URL of this bean is set: it holds the reply on success and is empty on
        // every failure path.
        final ImageBean imagebean = new ImageBean();
        final File compressFile = FileUtils.ImageCompressToFile(new File(LocalPath));
        // A compression failure is reported at once, without sending any request.
        if (compressFile == null) {
            imageView.Failure();
            imagebean.setNetUrl("");
            lisenter.UpLoadPicResult(imagebean);
            return;
        }
        OkHttpUtils.postFile().url(NetUtils.UPLOADPICURL).tag(mContext).file(compressFile).build().execute(
                new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        UtilsLog.i("str", "=上传的进度" + "==" + progress + "total" + "==" + total);
                        imageView.setProgress((int) (100 * progress));

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (compressFile.exists()) {
                            compressFile.delete();
                        }
                        imageView.Failure();
                        imagebean.setNetUrl("");
                        lisenter.UpLoadPicResult(imagebean);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (compressFile.exists()) {
                            compressFile.delete();
                        }
                        if (!StringUtils.isNullOrEmpty(response) && response.contains("http")) {
                            imageView.Success();
                            imagebean.setNetUrl(response);
                            UtilsLog.i("str", "网络=" + response);
                            lisenter.UpLoadPicResult(imagebean);
                        } else {
                            imageView.Failure();
                            imagebean.setNetUrl("");
                            lisenter.UpLoadPicResult(imagebean);
                        }
                    }
                });
    }

    //上传单张图片 CircleImageView
    private void uploadpicFour(String localUrl, final CircleImageView circleimageview) {
        // Follows the same steps as uploadpicThree, but marks the circular view with LoadSuccess
        // or LoadFailure.
        final ImageBean imagebean = new ImageBean();
        final File compressFile = FileUtils.ImageCompressToFile(new File(localUrl));
        if (compressFile == null) {
            circleimageview.LoadFailure();
            imagebean.setNetUrl("");
            lisenter.UpLoadPicResult(imagebean);
            return;
        }
        OkHttpUtils.postFile().url(NetUtils.UPLOADPICURL).tag(mContext).file(compressFile).build().execute(
                new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        circleimageview.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (compressFile.exists()) {
                            compressFile.delete();
                        }
                        circleimageview.LoadFailure();
                        imagebean.setNetUrl("");
                        lisenter.UpLoadPicResult(imagebean);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (compressFile.exists()) {
                            compressFile.delete();
                        }
                        if (!StringUtils.isNullOrEmpty(response) && response.contains("http")) {
                            circleimageview.LoadSuccess();
                            imagebean.setNetUrl(response);
                            UtilsLog.i("str", "网络=" + response);
                            lisenter.UpLoadPicResult(imagebean);
                        } else {
                            circleimageview.LoadFailure();
                            imagebean.setNetUrl("");
                            lisenter.UpLoadPicResult(imagebean);
                        }
                    }
                });
    }

    /**
     * Receives each finished ImageBean. The first mode calls it once for each picture that got a
     * response or an error, but not for skipped ones; modes three and four call it once per
     * upload; the second mode never calls it.
     */
    public interface UpLoadPicHelperLisenter {
        void UpLoadPicResult(ImageBean imagebean);
    }
}
