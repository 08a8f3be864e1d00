/*
 * Keeps the chosen image number and tab number in static fields for all activities; getImgno
 * returns null until setImgno runs.
 */
package com.evlavo.customemonogram;

import android.app.Application;

public class GlobalVariables extends Application {
public static Integer imgno ;
private static int tabno;

public static Integer getImgno() {
	return imgno;
}
public static void setImgno(Integer imgno) {
	GlobalVariables.imgno = imgno;
}
public static int getTabno() {
	return tabno;
}
public static void setTabno(int tabno) {
	GlobalVariables.tabno = tabno;
}

}
