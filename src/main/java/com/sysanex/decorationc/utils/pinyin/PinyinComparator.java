package com.sysanex.decorationc.utils.pinyin;

import com.sysanex.decorationc.beans.CityItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * @Description: 用于对CityItem进行自定义排序
 */

public class PinyinComparator implements Comparator<CityItem> {

	/**
	 * "@" always sorts first and "#" always last; entries sort by letter, then by nickname under
	 * Chinese collation.
	 */
	@Override
	public int compare(CityItem o1, CityItem o2) {
		int flag;
		// Two entries under the same sign ("@" or "#") sort by nickname like the others.
		boolean same = o1.getSortLetters().equals(o2.getSortLetters());
		if (!same && (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#"))) {
			return -1;
		} else if (!same && (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@"))) {
			return 1;
		}
		else {
			flag = o1.getSortLetters().compareTo(o2.getSortLetters());
			
			Comparator comp = Collator.getInstance(Locale.CHINA);
			if(flag == 0){
				flag = comp.compare(o1.getNickName(), o2.getNickName());
			}
			
			return flag;
		}
	}

}
