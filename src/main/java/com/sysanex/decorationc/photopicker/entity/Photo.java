package com.sysanex.decorationc.photopicker.entity;

/**
 * A local photo offered by the photo picker. The picker's event interfaces only pass it along.
 */
public class Photo {
}
