/*
 * Gson fills pid as an int, so a missing key leaves it at 0.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * An open group buy, parsed from the currenttitme string of OtherPinTuanBean; only its id is read.
 */
public class OtherPintuanTimeBean extends EmptyPlaceholder{
	private int pid;

	public int getPid() {
		return pid;
	}

}
