package com.evtanix.optimize;

public class RequestBuilder2{

	public static RequestBuilder3 create(RequestType type, String key){
		return create(type,key,null,null);
	}

	public static RequestBuilder3 createDefaultRequest(){
		return create(RequestType.NULL,null,null,null);
	}

	public static RequestBuilder3 createRequestWithContent(int[] ids,String[] contents){
		return create(RequestType.NULL,null,ids,contents);
	}

	public static RequestBuilder3 createRequestWithIds(int[] ids){
		return create(RequestType.NULL,null,ids,new String[ids.length]);
	}

	public static RequestBuilder3 create(RequestType type, int key, int[] ids, String[] contents){
		return create(type,key+"",ids,contents);
	}

	public static RequestBuilder3 create(RequestType type, String key, int[] ids, String[] contents){
		RequestBuilder3 builder = null;
		if(RequestType.Reqtype.equals(type)){
			builder = new TypeRequest(key);
		}else if(RequestType.Reqctrl.equals(type)){
			builder = new ControlRequest2(key);
		}else if(RequestType.NULL.equals(type)){
			builder = new RequestBuilder3();
		}else{
			builder = new RequestBuilder3();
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

	public static RequestBuilder3 create(RequestType type, String key, int[] ids){
		return create(type,key,ids,null);
	}
}
