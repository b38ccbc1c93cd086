/*
 * A touch handler the host calls from the hold-to-talk button's touch listener, passing the event
 * and a callback. The view hides itself on release but never shows itself, so the host must make
 * it visible. Down starts an AMR-NB recording into a new timestamped file under the Hyphenate
 * voice path. A move above the button's top edge switches the hint into cancel mode. Release above
 * the top edge deletes the file. Otherwise whole seconds are counted: recordings of one second or
 * more go to the callback, and shorter ones are deleted with a toast.
 */
package com.sysanex.decorationc.chat.widget.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.util.PathUtil;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.utils.UtilsToast;

import java.io.File;

/**
 * 按住说话时显示的录音提示层：按下开始录音，上滑取消，松开结束；
 * 录满 1 秒才回调录音文件和时长（秒），结束后自己隐藏。
 */
public class EaseVoiceRecorderView extends RelativeLayout {
    private TextView recordingHint;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_voice_recorder, this);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                recordingHint.setText("手指上滑，取消发送");
                recordingHint.setSelected(false);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // event.getY is relative to the pressed button, so a negative value means the
                // finger is above its top edge.
                boolean cancel = event.getY() < 0;
                recordingHint.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
                recordingHint.setSelected(cancel);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                setVisibility(View.GONE);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    // The length is truncated to whole seconds: 1.9s becomes 1 and is sent, while
                    // 0.9s becomes 0 and is dropped.
                    if (length >= 1 && voiceFile != null && voiceFile.exists()) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                        }
                    } else {
                        if (voiceFile != null) {
                            voiceFile.delete();
                        }
                        UtilsToast.getInstance(getContext()).toast("录音时间太短");
                    }
                }
                return true;
            // Any other action, such as ACTION_CANCEL when a parent takes over the gesture, throws
            // the recording away and hides the view.
            default:
                v.setPressed(false);
                setVisibility(View.GONE);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        // Discarding first drops any recorder and file left by an interrupted gesture, before
        // voiceFile is replaced.
        discardRecording();
        // The millisecond timestamp gives each recording its own file name.
        voiceFile = new File(PathUtil.getInstance().getVoicePath(), "voice" + System.currentTimeMillis() + ".amr");
        try {
            voiceFile.createNewFile();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            // Mono at 8000 Hz matches AMR narrowband, which supports only that sampling rate.
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
        }
        // startTime is taken after setup, so prepare and start time are not counted in the length.
        startTime = SystemClock.elapsedRealtime();
    }

    /** @return 录音时长（秒） */
    private int stopRecording() {
        releaseRecorder();
        // elapsedRealtime is not affected by wall-clock changes during recording, and the division
        // by 1000 drops the fraction.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void discardRecording() {
        releaseRecorder();
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            try {
                // stop can throw, for example when no audio was captured. The catch lets release
                // still free the recorder.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
