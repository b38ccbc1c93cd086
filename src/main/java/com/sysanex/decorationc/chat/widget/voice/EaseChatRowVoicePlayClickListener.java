/*
 * Each instance serves one voice row, while the static currentPlayListener and playMsgId track the
 * single voice now playing across all rows. A click first stops whatever is playing and ends there
 * if it was this same message, so a second tap acts as stop. Otherwise it plays the local file,
 * first downloading it to the local path when absent. Stopping clears the icon's selected state,
 * releases the player, clears the statics and refreshes the adapter so rows redraw.
 */
package com.sysanex.decorationc.chat.widget.voice;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.sysanex.decorationc.utils.UtilsToast;

import java.io.File;

/**
 * 点击语音消息：播放它（本地没有文件时先下载），播放中的图标为选中状态；
 * 再点正在播放的那条则停止。同一时间只播放一条。
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {
    /**
     * These statics are set only in playVoice, after prepare succeeds, and cleared in
     * stopPlayVoice, so at most one player is registered at a time.
     */
    public static EaseChatRowVoicePlayClickListener currentPlayListener;
    public static String playMsgId;

    private EMMessage message;
    private EMVoiceMessageBody voiceBody;
    private ImageView voiceIconView;
    private BaseAdapter adapter;
    private Activity activity;
    private MediaPlayer mediaPlayer;

    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView voiceIconView, ImageView bubble, BaseAdapter adapter, Activity context) {
        this.message = message;
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.voiceIconView = voiceIconView;
        this.adapter = adapter;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (currentPlayListener != null) {
            // Messages are compared by id rather than by listener object, so a different listener
            // for the same message still counts as the same one.
            boolean same = message.getMsgId().equals(playMsgId);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        // The local path is also the download target, so after a successful download the same path
        // is played.
        File file = new File(voiceBody.getLocalUrl());
        if (file.exists() && file.isFile()) {
            playVoice(file.getAbsolutePath());
        } else {
            // Both download results are posted with runOnUiThread, so playback and the failure
            // toast are handled on the UI thread.
            EMClient.getInstance().chatManager().downloadFile(voiceBody.getRemoteUrl(), voiceBody.getLocalUrl(), null, new EMCallBack() {
                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playVoice(voiceBody.getLocalUrl());
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UtilsToast.getInstance(activity).toast("语音下载失败");
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    private void playVoice(String filePath) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // When playback ends on its own, completion runs stopPlayVoice, which releases the
            // player and clears the statics just like a manual stop.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            // The statics and the selected icon are set only after prepare succeeds, so a file
            // that cannot be prepared never becomes the current voice.
            currentPlayListener = this;
            playMsgId = message.getMsgId();
            voiceIconView.setSelected(true);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The failed player is released and nulled, so a later stopPlayVoice skips it.
            mediaPlayer.release();
            mediaPlayer = null;
            UtilsToast.getInstance(activity).toast("语音播放失败");
        }
    }

    public void stopPlayVoice() {
        voiceIconView.setSelected(false);
        if (mediaPlayer != null) {
            try {
                // stop can throw in some player states. It is caught so that release still runs.
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentPlayListener = null;
        playMsgId = null;
        // Refreshing the adapter redraws the rows, so their icons match the cleared playing state.
        adapter.notifyDataSetChanged();
    }
}
