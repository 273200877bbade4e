/*
 * Builds the list of technical-indicator groups from JSON text read out of netmodel.xml, trying an
 * external copy first, then an internal one, then the bundled asset. loadNetModels reads the
 * stream and passes the text to parseNetModels. That method turns each group into a TechGroup
 * holding its id lists and a table of CurveData keyed by draw-line ID, each built from CurveParam
 * entries configured through a CurveParamBuilder. Parsing also registers tech descriptions and the
 * display mode on the application object, so it has effects beyond the returned list.
 */
package com.evtanix.optimize;

import android.content.res.AssetManager;

import com.evtanix.plat.android.HexinApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetModelLoader {
	/**
	 * 当前解析的曲线参数段
	 */
	private static CurveParamBuilder currentParam = null;

	public static List<TechGroup> loadNetModels(){
		List<TechGroup> techGroups = null;
		InputStream inputStream = null;
		BufferedReader reader = null;
		try {
			inputStream = openNetModelStream();
			StringBuilder builder = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(inputStream));
			String str = reader.readLine();
			while (str != null) {
				builder.append(str);
				str = reader.readLine();
			}
			techGroups = parseNetModels(builder.toString());
		} catch (Exception e) {
			// Any failure ends with a null result, including a null stream from openNetModelStream
			// or a number or cast error from parsing.
			e.printStackTrace();
		} finally {
			try {
				// Closing the reader also closes the wrapped stream, so only one of the two is
				// closed.
				if (reader != null) {
					reader.close();
				} else if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return techGroups;

	}

	/**
	 * 依次尝试从各个来源打开指标配置netmodel.xml
	 *
	 * @return 输入流，都打不开时为null
	 */
	private static InputStream openNetModelStream() {
		InputStream in = null;
		try {
			in = AssetStreams.openExternal("netmodel.xml");
			if(in==null){
				in = AssetStreams.openInternal(HexinApplication.getInstance(),"netmodel.xml");
			}
			if(in==null){
				AssetManager am = HexinApplication.getInstance().getAssets();
				in = am.open("netmodel.xml");
			}
		} catch (IOException e) {
			// An IOException at any step ends the fallback chain and yields null.
			e.printStackTrace();
		}
		return in;
	}

	public static List<TechGroup> parseNetModels(String strModels){
		List<TechGroup> techGroups = new ArrayList<TechGroup>();
		try {
			JSONObject jobj = new JSONObject(strModels);
			JSONArray groups = jobj.getJSONArray("techGroups");
	        for(int i = 0; i < groups.length(); i++){
	        	TechGroup techGroup = new TechGroup();
	        	JSONObject group = groups.getJSONObject(i);
	        	// The group, sid, validId and InvalidID keys are optional; when one is absent, the
	        	// matching field stays at its default.
	        	if(! group.isNull("group")){
	        		techGroup.setGroup(Integer.parseInt(group.getString("group")));
	        	}
	        	if(! group.isNull("sid")){
	        		techGroup.parseSids(group.getString("sid"), ",");
	        	}
	        	if(! group.isNull("validId")){
	        		techGroup.parseValidIds(group.getString("validId"), ",");
	        	}
	        	if(! group.isNull("InvalidID")){
	        		techGroup.parseInvalidIds(group.getString("InvalidID"), ",");
	        	}
	        	// tech, its DRAWLINE array and each line's datafrom, ver, url, ID, menu_name,
	        	// index_name and params are required; a missing one throws JSONException, and the
	        	// whole result becomes null.
	        	JSONObject techs = group.getJSONObject("tech");
	        	Hashtable<Integer, CurveData> drawLines = new Hashtable<Integer, CurveData>();
	        	JSONArray drawLines2_array = techs.getJSONArray("DRAWLINE");
	        	for(int j = 0; j < drawLines2_array.length(); j++){
	        		List<CurveParam> curveParams = new ArrayList<CurveParam>();
	        		JSONObject drawLines2 =  drawLines2_array.getJSONObject(j);
	        		// datafrom, ver and ID must be JSON strings because they are cast; a numeric
	        		// value throws ClassCastException, which loadNetModels catches.
	        		int datafrom = Integer.valueOf((String) drawLines2.get("datafrom"));
					String ver = (String) drawLines2.get("ver");
					String url = drawLines2.getString("url");
					String ID = (String) drawLines2.get("ID");
					String menu_name = drawLines2.getString("menu_name");
					String techdes = null;
					if(! drawLines2.isNull("techdes")){
						techdes = drawLines2.getString("techdes");
					}
					// position defaults to 1; only 0 triggers the display-mode call below.
					int position = 1;
					if(! drawLines2.isNull("position")){
						String strPosition = drawLines2.getString("position");
						position = Integer.valueOf(strPosition);
					}
	        		String index_name = drawLines2.getString("index_name");
	        		int intID = Integer.parseInt(ID);

	        		JSONArray params = drawLines2.getJSONArray("params");
	        		for(int k = 0; k < params.length(); k++){
	        			CurveParam curveParam = new CurveParam();
	        			// currentParam is reassigned for every param entry, so it only ever holds
	        			// the entry being parsed.
	        			currentParam = new CurveParamBuilder();
	        			JSONObject param = params.getJSONObject(k);
	        			if(!param.isNull("color")){
	        				String color = param.getString("color");
							currentParam.setColors(color, ",");
	        			}
	        			if(! param.isNull("dataid")){
	        				String dataid= param.getString("dataid");
	        				currentParam.setDataIds(dataid, ",");
	        				currentParam.setLineDataIds(dataid, ",");
	        			}
	        			if(! param.isNull("linewidth")){
	        				String linewidth= param.getString("linewidth");
	        				currentParam.setLineWidth(linewidth, "");
	        			}
	        			if(! param.isNull("dec")){
	        				currentParam.setDecimal(param.getString("dec"), "");
	        			}
	        			if(! param.isNull("lineDesc")){
	        				String lineDesc= param.getString("lineDesc");
	        				currentParam.setLineDesc(lineDesc, "");
	        			}
	        			if(! param.isNull("level")){
	        				currentParam.setLevel(param.getString("level"), "");
	        			}
	        			if(! param.isNull("classid")){
	        				currentParam.setClassId(param.getString("classid"), "");
	        			}
	        			if(! param.isNull("paramdiv")){
	        				currentParam.setParamDiv(param.getString("paramdiv"), "");
	        			}
	        			if(! param.isNull("paramtype")){
	        				currentParam.setParamType(param.getString("paramtype"), "");
	        			}
	        			if(!param.isNull("type")){
	        				String type = param.getString("type");
	        				currentParam.setType(type, "");
	        				// The type sets a default ex option of 100, 113 or 105; an explicit
	        				// exOPTION, applied afterwards, overrides it.
	        				if("DOTLINE".equalsIgnoreCase(type)){
	        					currentParam.setExOption("100", "");
	        				}else if("DRAWTEXT".equalsIgnoreCase(type)){
	        					currentParam.setExOption("113", "");
	        				}else if("KLINE".equalsIgnoreCase(type)){
	        					currentParam.setExOption("105", "");
	        				}
	        			}
	        			if(!param.isNull("exOPTION")){
	        				String exOption = param.getString("exOPTION");
	        				currentParam.setExOption(exOption, "");
	        			}
	        			curveParam.setConfig(currentParam.build());
	        			curveParams.add(curveParam);
	        	}
	        		CurveData curveData = new CurveData(intID, curveParams, false);
					// The JSON values reach CurveData through setters with different names:
					// datafrom to setDisplayMode, url to setStockName, menu_name to
					// setStockCodeAlt, index_name to setCurveKey and ver to setStockType.
					curveData.setDisplayMode(datafrom);
					curveData.setStockName(url);
					curveData.setStockCodeAlt(menu_name);

					//添加指标映射
					if(position == 0) {
						HexinApplication.getInstance().setDisplayMode(intID);
					}
					// techdes is null here when the entry has none.
					HexinApplication.getInstance().putTechDescription(index_name, techdes);

					curveData.setCurveKey(index_name);
					curveData.setStockType(ver);
	        		// A repeated ID within the same group replaces the earlier line.
	        		drawLines.put(intID, curveData);
	        	}
	        	techGroup.setDrawLines(drawLines);
	        	techGroups.add(techGroup);
	        }
		} catch (JSONException e) {
			// Only JSON errors are caught here; other runtime exceptions propagate to the caller.
			techGroups = null;
			e.printStackTrace();
		}
		return techGroups;
	}
}
