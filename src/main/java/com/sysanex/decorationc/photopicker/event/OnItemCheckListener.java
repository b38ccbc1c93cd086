package com.sysanex.decorationc.photopicker.event;

import com.sysanex.decorationc.photopicker.entity.Photo;

/**
 * 多选回调接口
 */
public interface OnItemCheckListener {
    /**
     *多选效果
     * @param position 展示多选效果那个item的position
     * @param photo 展示多选效果那个item的图片
     * @param isCheck 是否选择
     * @param selectedItemCount  已经选择的个数
     * @return 执行结果
     */
    boolean OnItemCheck(int position, Photo photo, boolean isCheck, int selectedItemCount);
}
