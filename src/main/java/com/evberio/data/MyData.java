/*
 * Holds app-wide text and dream data in public static fields shared across the program, with no
 * behavior of its own.
 */
package com.evberio.data;

import java.util.ArrayList;

public class MyData {
	public static final String app_Title = "周公解梦";
	public static final String help = "梦到底是什么？梦告诉了我们什么？在人类的一切奥秘中，恐怕再也没有比那些来自人的内心的奥秘更让人神往的了。梦是人类精神生活的一种很特殊的现象。人对梦的思考，属于人对自身的一种审视，因而也是一种自我认识。人类梦的探索，反映了人类对真理孜孜不倦的追求。幸福从懂梦开始，希望本软件能为你探索梦的秘密带来帮助。";
	/**
	 * The four arrays start null and must be assigned before use, while the two lists below start
	 * empty.
	 */
	public static String[] meng_leis;
	public static String[] meng_leisCotent;
	public static String about = "晨星工作室竭诚为您服务，提供高品质的软件一直是我们的追求。工作室开发的软件还有'养身馆','女性课堂','大话汽标','面膜大全','本草纲目','恋爱宝典','茶博士','茶医生'和'药膳食谱',网址：http://market.goapk.com/application.php?k=%E6%99%A8%E6%98%9F";
	public static String[] dream_contens;
	public static String[] dream_titles;
	// 所有梦
	public static ArrayList<String> allDreams = new ArrayList<String>();
	// 所有分类梦境
	public static ArrayList<String> allDreamTitles = new ArrayList<String>();

}
