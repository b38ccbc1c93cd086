/*
 * Contract for tracking which Photo objects are selected: toggling one, clearing all, and counting
 * them.
 */
package com.sysanex.decorationc.photopicker.event;

import com.sysanex.decorationc.photopicker.entity.Photo;

/**   多选/单选接口
 */
public interface Selectable {
    boolean isSelected(Photo photo);//判断一张图片是否被选择了

    void toggleSelection(Photo photo);//设置(用户)选择一张图片

    void clearSelection();//清空(用户)选择(的照片)

    int getSelectedItemCount();//获取(用户)已经选择了的照片数量
}
