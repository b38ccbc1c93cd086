/*
 * Feeds a ListView with chat messages, showing received messages in one layout and every other
 * message in a sent layout. getView picks the layout through getItemViewType and reuses recycled
 * rows through a holder kept in the row's tag. It then hands the row to handleDataLeft or
 * handleDataRight, which fill in the sender name, the time header, the avatar and the body of a
 * text, image or voice message. Time headers compare each message with the one before it in the
 * same list, whichever side sent it. Image thumbnails come from a shared bitmap cache when present
 * and are otherwise loaded through Glide, with the row's tag guarding against a late load painting
 * a reused row.
 */
package com.sysanex.decorationc.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.sysanex.decorationc.MyApplication;
import com.sysanex.decorationc.R;
import com.sysanex.decorationc.chat.utils.BubbleImageHelper;
import com.sysanex.decorationc.chat.widget.GifTextView;
import com.sysanex.decorationc.chat.widget.voice.EaseChatRowVoicePlayClickListener;
import com.sysanex.decorationc.utils.DateUtils;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.ImageCache;
import com.sysanex.decorationc.utils.IntentUtils;
import com.sysanex.decorationc.utils.StringUtils;

import java.io.File;
import java.util.List;

public class ChatActivityAdapter extends BaseAdapter {
    /**
     * Messages in display order, kept as passed and not copied, so later changes to this list show
     * up on the next getView; each row's time header is measured against the entry one index
     * before it here.
     */
    private List<EMMessage> mList;
    /**
     * Activity used for Glide loads, the bubble helper, the voice play listener and opening the
     * image detail screen.
     */
    private Activity mContext;
    private GlideUtils glideUtils;
    private LayoutInflater inflater;
    /**
     * Shared bitmap cache keyed by thumbnail path or URL; it stores the raw loaded bitmap, so
     * every hit is still turned into a bubble shape before display.
     */
    private ImageCache imageCache;
    /**
     * Compared only with CHAT_GROUP and CHAT_SINGLE; any other value leaves the name views as the
     * layout or a recycled row left them.
     */
    private int chatIsGroup;// 聊天类型
    public ChatActivityAdapter(List<EMMessage> list, Activity context, int chatType) {
        this.mList = list;
        this.mContext = context;
        glideUtils = GlideUtils.getInstance();
        this.inflater = LayoutInflater.from(context);
        imageCache = ImageCache.getInstance();
        this.chatIsGroup = chatType;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the message, when
        // messages are inserted above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = (EMMessage) getItem(position);
        // Every direction other than RECEIVE, SEND included, maps to the sent layout, so only two
        // type values ever occur; ListView requires each type to lie between 0 and
        // getViewTypeCount() - 1.
        return message.direct() == EMMessage.Direct.RECEIVE ? ChatConstant.CHATSOURCE_RECEIVE
                : message.direct() == EMMessage.Direct.SEND ? ChatConstant.CHATSOURCE_SEND
                : ChatConstant.CHATSOURCE_SEND;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, here received and
        // sent.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolderLeft leftViewHolder = null;
        ViewHolderRight rightViewHolder = null;
        // A fresh row is inflated for its side and its child views are looked up once and stored
        // in a holder set as the tag, so later binds skip findViewById.
        if (convertView == null) {
            if (type == ChatConstant.CHATSOURCE_RECEIVE) {
                leftViewHolder = new ViewHolderLeft();
                // Inflated without a parent, so layout attributes on the XML root are not applied
                // to the row.
                convertView = inflater.inflate(R.layout.chat_received_layout_new, null);
                leftViewHolder.tv_Ldatetime = (TextView) convertView.findViewById(R.id.tv_Ldatetime);
                leftViewHolder.tv_Lvoice_time = (TextView) convertView.findViewById(R.id.tv_Lvoice_time);
                leftViewHolder.iv_Lheader = (ImageView) convertView.findViewById(R.id.iv_Lheader);
                leftViewHolder.gtv_Lmessage = (GifTextView) convertView.findViewById(R.id.gtv_Lmessage);
                leftViewHolder.iv_Lvoice = (ImageView) convertView.findViewById(R.id.iv_Lvoice);

                leftViewHolder.rl_LImage = (RelativeLayout) convertView.findViewById(R.id.rl_LImage);
                leftViewHolder.tv_LimagText = (TextView) convertView.findViewById(R.id.tv_LimagText);
                leftViewHolder.iv_Lmessage = (ImageView) convertView.findViewById(R.id.iv_Lmessage);
                leftViewHolder.rl_Ltextmessage = (RelativeLayout) convertView.findViewById(R.id.rl_Ltextmessage);
                leftViewHolder.tv_Lname = (TextView) convertView.findViewById(R.id.tv_Lname);
                convertView.setTag(leftViewHolder);
            } else if (type == ChatConstant.CHATSOURCE_SEND) {
                rightViewHolder = new ViewHolderRight();
                convertView = inflater.inflate(R.layout.chat_sent_layout_new, null);
                rightViewHolder.tv_Rdatetime = (TextView) convertView.findViewById(R.id.tv_Rdatetime);
                rightViewHolder.tv_Rvoice_time = (TextView) convertView.findViewById(R.id.tv_Rvoice_time);
                rightViewHolder.iv_Rheader = (ImageView) convertView.findViewById(R.id.iv_Rheader);
                rightViewHolder.gtv_Rmessage = (GifTextView) convertView.findViewById(R.id.gtv_Rmessage);
                rightViewHolder.iv_Rvoice = (ImageView) convertView.findViewById(R.id.iv_Rvoice);

                rightViewHolder.rl_RImage = (RelativeLayout) convertView.findViewById(R.id.rl_RImage);
                rightViewHolder.tv_RimagText = (TextView) convertView.findViewById(R.id.tv_RimagText);
                rightViewHolder.iv_Rmessage = (ImageView) convertView.findViewById(R.id.iv_Rmessage);
                rightViewHolder.rl_Rtextmessage = (RelativeLayout) convertView.findViewById(R.id.rl_Rtextmessage);
                rightViewHolder.tv_Rname = (TextView) convertView.findViewById(R.id.tv_Rname);
                rightViewHolder.iv_idSend = (ImageView) convertView.findViewById(R.id.iv_idSend);
                rightViewHolder.pb_sending = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                convertView.setTag(rightViewHolder);
            }
        } else {
            // ListView only passes back a recycled row of the same view type, so the tag holds the
            // holder class that matches this type.
            if (type == ChatConstant.CHATSOURCE_RECEIVE) {
                leftViewHolder = (ViewHolderLeft) convertView.getTag();
            } else if (type == ChatConstant.CHATSOURCE_SEND) {
                rightViewHolder = (ViewHolderRight) convertView.getTag();
            }
        }
        final EMMessage info = mList.get(position);
        // Only the holder for this row's side is set; the other stays null and is never passed on.
        if (info != null) {
            switch (type) {
                case 0:// 收到
                    handleDataLeft(leftViewHolder, info, position);
                    break;
                case 1:// 发送
                    handleDataRight(rightViewHolder, info, position);
                    break;
            }
        }
        return convertView;
    }

    // 处理收到的其他人的信息
    private void handleDataLeft(final ViewHolderLeft leftViewHolder, final EMMessage info, int position) {
        // ---------名字---------
        try {
            // Sender names show only in group chats; in single chats both name views are hidden.
            if (chatIsGroup == ChatConstant.CHAT_GROUP) {//群聊
                leftViewHolder.tv_Lname.setVisibility(View.VISIBLE);
                leftViewHolder.tv_LimagText.setVisibility(View.VISIBLE);
                String truename = info.getStringAttribute(ChatConstant.CHATSOURCE_TRUENAME, "");
                // The name shown is the piece after the first "@": "abc@Bob" gives "Bob", and
                // "a@b@c" gives "b". With no name attribute, no "@", or nothing after it, the
                // views are emptied.
                String name = "";
                if (truename.contains("@")) {
                    String[] split = truename.split("@");
                    if (split.length > 1) {
                        name = split[1];
                    }
                }
                leftViewHolder.tv_Lname.setText(name);
                leftViewHolder.tv_LimagText.setText(name);
            } else if (chatIsGroup == ChatConstant.CHAT_SINGLE) {
                leftViewHolder.tv_Lname.setVisibility(View.GONE);
                leftViewHolder.tv_LimagText.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // ---------时间---------
        try {
            // The previous message's time goes through the same formatter below, so TimeDiff
            // compares two strings in the same format.
            String time = DateUtils.getGeLinNiTime(info.getMsgTime());
            // The first row always shows its time header.
            if (position == 0) {// 第一个
                leftViewHolder.tv_Ldatetime.setVisibility(View.VISIBLE);
                leftViewHolder.tv_Ldatetime.setText(time);

            } else {// 其他的
                // The header shows only when TimeDiff between the previous message's time and this
                // row's time parses above 20: a result of 25 shows it, 20 hides it. A null result
                // also hides it.
                String difTime = DateUtils.TimeDiff(DateUtils.getGeLinNiTime(mList.get(position - 1).getMsgTime()), time);
                // A non-numeric difference makes parseInt throw; the empty catch then leaves the
                // header as the recycled row had it.
                if (difTime != null && Integer.parseInt(difTime) > 20) {
                    leftViewHolder.tv_Ldatetime.setVisibility(View.VISIBLE);
                    leftViewHolder.tv_Ldatetime.setText(time);
                } else {
                    // INVISIBLE rather than GONE keeps the header's space in the row.
                    leftViewHolder.tv_Ldatetime.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
        }

        // ///////////////头像////////////////////
        try {
            // The avatar URL travels with each received message as an attribute; if reading it
            // throws, the catch below shows the default avatar too.
            String iva = info.getStringAttribute(ChatConstant.CHATSOURCE_CHATAVATAR);
            if (StringUtils.isNullOrEmpty(iva)) {
                leftViewHolder.iv_Lheader.setImageResource(R.drawable.pic_cirheader);
            } else {
                glideUtils.displayCircleImage(mContext, StringUtils.getZoom(iva, 100, 100), leftViewHolder.iv_Lheader);
            }
        } catch (Exception e) {
            leftViewHolder.iv_Lheader.setImageResource(R.drawable.pic_cirheader);
            e.printStackTrace();
        }

        // ////////////////////聊天内容/////////////////////////////////
        if (info.getType() == EMMessage.Type.TXT) {// 文本
            // Text rows hide the image block and the voice icon and show the text view, undoing
            // whatever a recycled image or voice row had set.
            final EMTextMessageBody messageBody = (EMTextMessageBody) info.getBody();
            leftViewHolder.rl_Ltextmessage.setVisibility(View.VISIBLE);
            leftViewHolder.rl_LImage.setVisibility(View.GONE);
            leftViewHolder.iv_Lvoice.setVisibility(View.GONE);
            leftViewHolder.gtv_Lmessage.setVisibility(View.VISIBLE);
            // A recycled voice row still carries its play listener on this container, so it is
            // cleared before the row shows text.
            leftViewHolder.rl_Ltextmessage.setOnClickListener(null);
            // An empty or null body leaves the text view's previous content in place.
            if (!StringUtils.isNullOrEmpty(messageBody.getMessage())) {
                leftViewHolder.gtv_Lmessage.setText(messageBody.getMessage());
            }
        } else if (info.getType() == EMMessage.Type.IMAGE) {// 图片
            final EMImageMessageBody messageBody = (EMImageMessageBody) info.getBody();
            leftViewHolder.rl_Ltextmessage.setVisibility(View.GONE);
            leftViewHolder.rl_LImage.setVisibility(View.VISIBLE);
            // The tap passes the thumbnail's on-screen position and size plus the whole message to
            // the detail screen, so that screen can start from where the image sits in the list.
            leftViewHolder.iv_Lmessage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    int[] location = new int[2];// 创建一个数组用来存放控件在屏幕中的位置
                    v.getLocationOnScreen(location);// 获取图片在屏幕中的location

                    int width = v.getWidth();
                    int height = v.getHeight();
                    Bundle bundle = new Bundle();
                    bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
                    bundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
                    bundle.putInt("INTENT_IMAGE_W_TAG", width);
                    bundle.putInt("INTENT_IMAGE_H_TAG", height);
                    bundle.putParcelable("emmessage", info);
                    IntentUtils.ToChatImagesDetailActivity(mContext, bundle);
                }
            });
            Uri uri = null;
            // Thumbnails starting with "http" are loaded as remote URIs; anything else is treated
            // as a local file path.
            if (messageBody.getThumbnailUrl().startsWith("http")) {
                uri = Uri.parse(messageBody.getThumbnailUrl());
            } else {
                uri = Uri.fromFile(new File(messageBody.getThumbnailUrl()));
            }
            final ViewHolderLeft finalLeftViewHolder = leftViewHolder;
            // The thumbnail URL is stored as the view's tag before any load; both paint checks
            // compare against it, so if the row is reused for another image while a load runs, the
            // late bitmap for the old URL fails the equals check and is dropped.
            leftViewHolder.iv_Lmessage.setTag(messageBody.getThumbnailUrl());
            // A cache hit builds the bubble at once, with no Glide request and no placeholder.
            Bitmap bit = imageCache.get(messageBody.getThumbnailUrl());
            if (bit != null) {
                Bitmap bubbleImageBitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(bit, R.drawable.zf_other_image_default_bk);
                if ((bubbleImageBitmap != null) && (finalLeftViewHolder.iv_Lmessage.getTag() != null) && (messageBody.getThumbnailUrl().equals(finalLeftViewHolder.iv_Lmessage.getTag()))) {
                    // The bubble bitmap fills its FrameLayout parent.
                    finalLeftViewHolder.iv_Lmessage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    finalLeftViewHolder.iv_Lmessage.setImageBitmap(bubbleImageBitmap);
                }
            } else {
                // Cache miss: Glide loads the thumbnail at 200 by 300, showing the default bubble
                // while loading and again on failure.
                glideUtils.displayImage(mContext, uri, 200, 300, new SimpleTarget<Bitmap>() {
                    @Override public void onStart() {
                        super.onStart();
                        finalLeftViewHolder.iv_Lmessage.setImageResource(R.drawable.zf_other_image_default_bk);
                    }

                    @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        finalLeftViewHolder.iv_Lmessage.setImageResource(R.drawable.zf_other_image_default_bk);
                    }

                    @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The raw bitmap is cached before the tag check, so it is stored even when
                        // the row has moved on, and the next bind of this message takes the cache
                        // path.
                        imageCache.put(messageBody.getThumbnailUrl(), resource);
                        Bitmap bubbleImageBitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(resource, R.drawable.zf_other_image_default_bk);
                        if ((bubbleImageBitmap != null) && (finalLeftViewHolder.iv_Lmessage.getTag() != null) && (messageBody.getThumbnailUrl().equals(finalLeftViewHolder.iv_Lmessage.getTag()))) {
                            finalLeftViewHolder.iv_Lmessage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            finalLeftViewHolder.iv_Lmessage.setImageBitmap(bubbleImageBitmap);
                        }
                    }
                });
            }
        } else if (info.getType() == EMMessage.Type.VOICE) {// 语音
            EMVoiceMessageBody messageBody = (EMVoiceMessageBody) info.getBody();
            leftViewHolder.rl_Ltextmessage.setVisibility(View.VISIBLE);
            leftViewHolder.rl_LImage.setVisibility(View.GONE);
            leftViewHolder.gtv_Lmessage.setVisibility(View.GONE);
            leftViewHolder.iv_Lvoice.setVisibility(View.VISIBLE);
            // The background is reset to the playing drawable on each bind, so a recycled row does
            // not keep the previous row's voice icon.
            leftViewHolder.iv_Lvoice.setBackgroundResource(R.drawable.ease_chatfrom_voice_playing);
            final ViewHolderLeft finalLeftViewHolder = leftViewHolder;
            // A new play listener is built on each tap with this message, the voice icon, the
            // image view, this adapter and the activity, then handed the click.
            leftViewHolder.rl_Ltextmessage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (info.getType() == EMMessage.Type.VOICE) {
                        new EaseChatRowVoicePlayClickListener(info, finalLeftViewHolder.iv_Lvoice, finalLeftViewHolder.iv_Lmessage, ChatActivityAdapter.this, mContext).onClick(v);
                    }
                }
            });

        }
    }

    // 处理发送出去的信息
    private void handleDataRight(final ViewHolderRight rightViewHolder, final EMMessage info, int position) {
        ////////////////头像////////////////////
        if (StringUtils.isNullOrEmpty(MyApplication.getInstance().getUserInfo().getPassLogo())) {
            rightViewHolder.iv_Rheader.setImageResource(R.drawable.pic_cirheader);
        } else {
            glideUtils.displayCircleImage(mContext, StringUtils.getZoom(MyApplication.getInstance().getUserInfo().getPassLogo(), 100, 100), rightViewHolder.iv_Rheader);
        }
        //*******名字********
        if (chatIsGroup == ChatConstant.CHAT_GROUP) {
            rightViewHolder.tv_Rname.setVisibility(View.VISIBLE);
            rightViewHolder.tv_RimagText.setVisibility(View.VISIBLE);
            // The true name is preferred; when it is empty the pass name is shown in both views
            // instead.
            if (!StringUtils.isNullOrEmpty(MyApplication.getInstance().getUserInfo().getTrueName())) {
                rightViewHolder.tv_Rname.setText(MyApplication.getInstance().getUserInfo().getTrueName());
                rightViewHolder.tv_RimagText.setText(MyApplication.getInstance().getUserInfo().getTrueName());
            } else {
                rightViewHolder.tv_Rname.setText(MyApplication.getInstance().getUserInfo().getPassName());
                rightViewHolder.tv_RimagText.setText(MyApplication.getInstance().getUserInfo().getPassName());
            }
        } else if (chatIsGroup == ChatConstant.CHAT_SINGLE) {
            rightViewHolder.tv_Rname.setVisibility(View.GONE);
            rightViewHolder.tv_RimagText.setVisibility(View.GONE);
        }

        // ============================时间================================
        try {
            // Unlike received rows, a failure here is logged rather than ignored.
            String time = DateUtils.getGeLinNiTime(info.getMsgTime());
            if (position == 0) {// 第一个
                rightViewHolder.tv_Rdatetime.setVisibility(View.VISIBLE);
                rightViewHolder.tv_Rdatetime.setText(time);
            } else {// 其他项
                // Same header rule as received rows, so the gap is measured from the previous
                // message of either side.
                String difTime = DateUtils.TimeDiff(DateUtils.getGeLinNiTime(mList.get(position - 1).getMsgTime()), time);
                if (difTime != null && Integer.parseInt(difTime) > 20) {
                    rightViewHolder.tv_Rdatetime.setVisibility(View.VISIBLE);
                    rightViewHolder.tv_Rdatetime.setText(time);
                } else {
                    rightViewHolder.tv_Rdatetime.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ---------------发送信息图标--------------------
        if (info.status() == EMMessage.Status.SUCCESS) {
            rightViewHolder.iv_idSend.setVisibility(View.GONE);
            rightViewHolder.pb_sending.setVisibility(View.GONE);
        } else if (info.status() == EMMessage.Status.FAIL) {
            rightViewHolder.iv_idSend.setVisibility(View.VISIBLE);
            rightViewHolder.pb_sending.setVisibility(View.GONE);
        } else if (info.status() == EMMessage.Status.INPROGRESS) {
            rightViewHolder.iv_idSend.setVisibility(View.GONE);
            rightViewHolder.pb_sending.setVisibility(View.VISIBLE);
        }

        // ---------------消息类型-----------------------------
        if (info.getType() == EMMessage.Type.TXT) {
            // Same layout reset as received text rows, clearing any voice listener left from a
            // recycled row.
            EMTextMessageBody txtBody = (EMTextMessageBody) info.getBody();
            rightViewHolder.rl_Rtextmessage.setVisibility(View.VISIBLE);
            rightViewHolder.rl_RImage.setVisibility(View.GONE);
            rightViewHolder.gtv_Rmessage.setVisibility(View.VISIBLE);
            rightViewHolder.iv_Rvoice.setVisibility(View.GONE);
            rightViewHolder.rl_Rtextmessage.setOnClickListener(null);
            if (!StringUtils.isNullOrEmpty(txtBody.getMessage())) {
                rightViewHolder.gtv_Rmessage.setText(txtBody.getMessage());
            }
        } else if (info.getType() == EMMessage.Type.IMAGE) {
            // The whole image branch sits in one try; an exception is logged and the row keeps
            // whatever parts were already set.
            try {
                final EMImageMessageBody imageBody = (EMImageMessageBody) info.getBody();
                rightViewHolder.rl_Rtextmessage.setVisibility(View.GONE);
                rightViewHolder.rl_RImage.setVisibility(View.VISIBLE);
                rightViewHolder.iv_Rmessage.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        int[] location = new int[2];// 创建一个数组用来存放控件在屏幕中的位置
                        v.getLocationOnScreen(location);// 获取图片在屏幕中的location

                        int width = v.getWidth();
                        int height = v.getHeight();
                        Bundle bundle = new Bundle();
                        bundle.putInt("INTENT_IMAGE_X_TAG", location[0]);
                        bundle.putInt("INTENT_IMAGE_Y_TAG", location[1]);
                        bundle.putInt("INTENT_IMAGE_W_TAG", width);
                        bundle.putInt("INTENT_IMAGE_H_TAG", height);
                        bundle.putParcelable("emmessage", info);
                        IntentUtils.ToChatImagesDetailActivity(mContext, bundle);

                    }
                });
                Uri uri = null;
                // When the local thumbnail path starts with "http", the load URI comes from the
                // message's "localurl" attribute, while the cache key and the tag still use the
                // thumbnail path.
                if (imageBody.thumbnailLocalPath().startsWith("http")) {// 从网络上来的图片
                    uri = Uri.parse(info.getStringAttribute("localurl"));
                } else {
                    uri = Uri.fromFile(new File(imageBody.thumbnailLocalPath()));
                }

                // Same stale-load guard as received images, keyed on the thumbnail path.
                rightViewHolder.iv_Rmessage.setTag(imageBody.thumbnailLocalPath());
                final ViewHolderRight finalRightViewHolder = rightViewHolder;
                Bitmap bit = imageCache.get(imageBody.thumbnailLocalPath());
                if (bit != null) {
                    Bitmap bubbleImageBitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(bit, R.drawable.zf_mine_image_default_bk);
                    // With both operands boolean, & gives the same result as &&; it only skips the
                    // short-circuit.
                    if ((bubbleImageBitmap != null) & (finalRightViewHolder.iv_Rmessage.getTag() != null) && (imageBody.thumbnailLocalPath().equals(finalRightViewHolder.iv_Rmessage.getTag()))) {
                        finalRightViewHolder.iv_Rmessage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        finalRightViewHolder.iv_Rmessage.setImageBitmap(bubbleImageBitmap);
                    }
                } else {
                    glideUtils.displayImage(mContext, uri, 200, 300, new SimpleTarget<Bitmap>() {
                        @Override public void onStart() {
                            super.onStart();
                            finalRightViewHolder.iv_Rmessage.setImageResource(R.drawable.zf_mine_image_default_bk);
                        }

                        @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            finalRightViewHolder.iv_Rmessage.setImageResource(R.drawable.zf_mine_image_default_bk);
                        }

                        @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Cached under the thumbnail path, the same key the lookup above uses,
                            // so the next bind of this message is served from the cache.
                            imageCache.put(imageBody.thumbnailLocalPath(), resource);
                            Bitmap bubbleImageBitmap = BubbleImageHelper.getInstance(mContext).getBubbleImageBitmap(resource, R.drawable.zf_mine_image_default_bk);
                            if ((bubbleImageBitmap != null) & (finalRightViewHolder.iv_Rmessage.getTag() != null) && (imageBody.thumbnailLocalPath().equals(finalRightViewHolder.iv_Rmessage.getTag()))) {
                                finalRightViewHolder.iv_Rmessage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                finalRightViewHolder.iv_Rmessage.setImageBitmap(bubbleImageBitmap);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (info.getType() == EMMessage.Type.VOICE) {
            rightViewHolder.rl_Rtextmessage.setVisibility(View.VISIBLE);
            rightViewHolder.rl_RImage.setVisibility(View.GONE);
            rightViewHolder.gtv_Rmessage.setVisibility(View.GONE);
            rightViewHolder.iv_Rvoice.setVisibility(View.VISIBLE);
            // Sent voice rows use their own playing drawable, reset on each bind like received
            // ones.
            rightViewHolder.iv_Rvoice.setBackgroundResource(R.drawable.chatto_voice_playing);
            final ViewHolderRight finalRightViewHolder = rightViewHolder;
            rightViewHolder.rl_Rtextmessage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (info.getType() == EMMessage.Type.VOICE) {
                        // Same per-tap listener as received voice rows, given the sent row's voice
                        // icon and image view.
                        new EaseChatRowVoicePlayClickListener(info, finalRightViewHolder.iv_Rvoice, finalRightViewHolder.iv_Rmessage, ChatActivityAdapter.this, mContext).onClick(v);
                    }

                }
            });
        }
    }

    /**
     * Child views of a received row, filled once when the row is inflated and reused while
     * ListView recycles it.
     */
    private class ViewHolderLeft {
        private TextView tv_LimagText, tv_Lname, tv_Ldatetime, tv_Lvoice_time;
        private GifTextView gtv_Lmessage;
        private ImageView iv_Lheader, iv_Lmessage, iv_Lvoice;
        private RelativeLayout rl_Ltextmessage, rl_LImage;
    }

    /**
     * Child views of a sent row; unlike the received holder it also holds the resend icon and the
     * sending spinner driven by the message status.
     */
    private class ViewHolderRight {
        private TextView tv_RimagText, tv_Rname, tv_Rdatetime, tv_Rvoice_time;
        private GifTextView gtv_Rmessage;
        private ImageView iv_Rheader, iv_Rmessage, iv_Rvoice, iv_idSend;
        private RelativeLayout rl_Rtextmessage, rl_RImage;
        private ProgressBar pb_sending;
    }
}
