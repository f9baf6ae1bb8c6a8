package com.gartavia.utils;

import android.content.Context;

import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 替身：聚合SDK的配置读取工具.
 */
public final class JuHeXmlTools {

	/**
	 * 读assets中XML文件里名为key的元素的文本，没有时返回"".
	 */
	public static String readXmlMsg(Context context, String fileName, String key) {
		try (InputStream in = context.getAssets().open(fileName)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName(key);
			return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
