/*
 * Two-level bitmap cache reached through one lazily created instance: an in-memory LRU cache sized
 * in bytes to one eighth of the maximum heap, backed by a disk LRU cache under the app cache
 * directory. A put stores the bitmap in memory at once and writes it to disk on a new background
 * thread. A get tries memory first, then decodes from disk and copies any disk hit back into
 * memory, so the next read of that key is served from memory.
 */
package com.sysanex.decorationc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.sysanex.decorationc.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 自定义图片缓存类 首先从LruCache中获取，没有的话则从DiskLruCache中获取。
 * 
 */
public class ImageCache {
	/**
	 * Created on the first getInstance call; the constructor builds both cache levels.
	 */
	private static ImageCache imageCache = null;
	// 自定义内存缓存对象
	private LruCache<String, Bitmap> mLruCache = null;

	// 自定义本地缓存对象
	private DiskLruCache mDiskLruCache = null;

	// 构造函数中初始化两级缓存
	private ImageCache() {
		// 初始化mLruCache，计算存储大小并用字节为单位存储
		mLruCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime()
				.maxMemory() / 8)) {
			// Sizes are in bytes, so the maxMemory / 8 capacity is a byte budget; with a 64 MB
			// heap limit that is 8 MB, and a bitmap with 400 row bytes and height 100 counts as
			// 40,000.
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		// The app version is passed as the disk cache version, each entry holds one value (index
		// 0), and the total is capped at 10 MB; an IOException here is only printed, and the
		// memory cache above is already built.
		try {
			// 获取缓存图片的地址
			File cacheDir = new File(MyApplication.applicationContext
					.getCacheDir(), "ImageDetailCache");
			// 如果目录不存在则新建目录
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			// 创建DiskLruCache
			mDiskLruCache = DiskLruCache.open(cacheDir,
					StringUtils.getAppVersion(MyApplication.getInstance()), 1,
					10 * 1024 * 1024);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 返回当前唯一的imageCache实例 ，第一次创建时初始化两级缓存。
	 * 
	 * @return
	 */
	public synchronized static ImageCache getInstance() {
		// Checked inside a synchronized method, so concurrent first calls build only one instance.
		if (imageCache == null) {
			imageCache = new ImageCache();
		}
		return imageCache;
	}

	/**
	 * 向mLruCache中添加存储。
	 * 
	 * @param key
	 *            key
	 * @param value
	 *            bitmap
	 */
	private void putLruCache(String key, Bitmap value) {
		try {
			mLruCache.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 向mDiskLruCache中添加存储。
	 * 
	 * @param keyStr
	 * @param value
	 */
	private void putDiskLruCache(final String keyStr, final Bitmap value) {
		// Compressing and writing run on a new thread for each put, so put returns before the
		// entry is on disk.
		new Thread(new Runnable() {

			@Override
			public void run() {

				UtilsLog.i("str", "缓存走了没");
				try {
					// 获取key
					String key = StringUtils.hashKeyForDisk(keyStr);
					// 获取实例
					DiskLruCache.Editor editor = mDiskLruCache.edit(key);
					// DiskLruCache.edit returns null while the same entry is already being edited,
					// and then this write is skipped.
					if (editor != null) {
						OutputStream outputStream = editor.newOutputStream(0);
						// Commit only after a full copy; abort discards the partly written entry.
						if (FileUtils.cacheTodisk(FileUtils
								.BitmapToInputStream(value), outputStream)) {
							editor.commit();
						} else {
							editor.abort();
						}
					}
					mDiskLruCache.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * 获取mLruCache中存储的Bitmap对象。
	 * 
	 * @param key
	 *            key
	 * @return
	 */
	private Bitmap getLruCache(String key) {
		Bitmap bitmap = null;
		try {
			// A hit also marks the key as most recently used, which delays its eviction.
			bitmap = mLruCache.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 获取mDiskLruCache中存储的Bitmap对象。
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getDiskLruCache(String key) {
		Bitmap bitmap = null;
		try {
			// The key is hashed the same way as in putDiskLruCache, so both methods address the
			// same entry.
			DiskLruCache.Snapshot snapShot = mDiskLruCache
					.get(StringUtils.hashKeyForDisk(key));
			if (snapShot != null) {
				InputStream is = snapShot.getInputStream(0);
				// Returns null when the stored bytes cannot be decoded.
				bitmap = BitmapFactory.decodeStream(is);
				snapShot.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 向ImageCache中添加Bitmap对象 同时向mLruCache和mDiskLruCache中添加
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, Bitmap value) {
		putLruCache(key, value);
		// The memory entry is usable at once; the disk entry appears only after the background
		// write finishes.
		putDiskLruCache(key, value);
	}

	/**
	 * 获取ImageCache中的Bitmap对象。首先从mLruCache中获取，若不存在则从mDiskLruCahce中获取。
	 * 
	 * @param key
	 * @return
	 */
	public Bitmap get(String key) {
		Bitmap bitmap = getLruCache(key);
		if (bitmap == null) {
			bitmap = getDiskLruCache(key);
			// Promotes a disk hit into memory.
			if (bitmap != null)
				putLruCache(key, bitmap);
		}
		return bitmap;
	}

}
