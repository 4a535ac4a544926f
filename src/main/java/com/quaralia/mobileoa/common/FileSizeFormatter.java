/*
 * Turns a byte count into text with two decimals, in steps of 1024: B below 1024, then K, M and G.
 * Example: 1536 is 1536/1024 = 1.5, shown as "1.50K"; zero gives "0B".
 */
package com.quaralia.mobileoa.common;

import java.text.DecimalFormat;

public class FileSizeFormatter{
	public static String formatSize(long fileSize){
		if(fileSize==0)return"0B";
		else if(fileSize<1024L){
			DecimalFormat df=new DecimalFormat("#.00");
			return df.format(fileSize+0D)+"B";
		}
		else if(fileSize<1048576L){
			DecimalFormat df=new DecimalFormat("#.00");
			return df.format(fileSize/1024D)+"K";
		}
		else if(fileSize<1073741824L){
			DecimalFormat df=new DecimalFormat("#.00");
			return df.format(fileSize/1048576D)+"M";
		}
		else{
			DecimalFormat df=new DecimalFormat("#.00");
			return df.format(fileSize/1073741824D)+"G";
		}
	}
}
