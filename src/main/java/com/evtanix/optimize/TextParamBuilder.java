package com.evtanix.optimize;

public class TextParamBuilder{

	public static TextParam create(RequestType type, String key){
		return create(type,key,null,null);
	}

	public static TextParam createDefaultRequest(){
		return create(RequestType.NULL,null,null,null);
	}

	public static TextParam createRequestWithContent(int[] ids,String[] contents){
		return create(RequestType.NULL,null,ids,contents);
	}

	public static TextParam createRequestWithIds(int[] ids){
		return create(RequestType.NULL,null,ids,new String[ids.length]);
	}

	public static TextParam create(RequestType type, int key, int[] ids, String[] contents){
		return create(type,key+"",ids,contents);
	}

	public static TextParam create(RequestType type, String key, int[] ids, String[] contents){
		TextParam builder = null;
		if(RequestType.Reqtype.equals(type)){
			builder = new TypeRequest(key);
		}else if(RequestType.Reqctrl.equals(type)){
			builder = new ReqctrlRequest(key);
		}else if(RequestType.NULL.equals(type)){
			builder = new TextParam();
		}else{
			builder = new TextParam();
		}
		if(ids != null){
			if(contents == null){
				builder.setKeys(ids);
			}else if(contents.length == ids.length){
				builder.setParams(ids, contents);
			}
		}
		return builder;
	}

	public static TextParam create(RequestType type, String key, int[] ids){
		return create(type,key,ids,null);
	}
}
