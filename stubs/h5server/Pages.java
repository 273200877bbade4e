/*
 * Part of the H5 server stand-in (see H5Server): the H5 pages. They call the native side through
 * the app's bridges (ThinkiveBridge for the account-opening module, CordovaBridge for the hall)
 * and address the stand-in's services relative to their own origin.
 */
package h5server;

final class Pages {
    private Pages() {
    }

    /** The account-opening page: a client number, then face check and video through message 60008. */
    static String openAccount() {
        return """
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<title>手机开户</title></head>
<body>
<h2>手机开户</h2>
<p>客户号 <input id="uid" value="10001"></p>
<button id="face" onclick="faceVerify()">人脸识别与视频见证</button>
<pre id="out"></pre>
<script>
var api = location.origin + "/servlet/json";
function show(t) { document.getElementById("out").textContent += t + "\\n"; }
function faceVerify() {
  var uid = document.getElementById("uid").value;
  var msg = {
    funcNo: "60008",
    requestParam: JSON.stringify({url: api, user_id: uid}),
    requestParamFace: JSON.stringify({user_id: uid}),
    requestParamVideo: JSON.stringify({url: api, user_id: uid}),
    requestParamSingle: JSON.stringify({funcNo: "501933", user_id: uid}),
    url: api, moduleName: "open", userId: uid, imgType: "face", isFace: "1",
    videoTips: "请正对屏幕，朗读：本人自愿在本公司开立证券账户。",
    shortestTime: "3", longestTime: "30"
  };
  show(window.ThinkiveBridge.callMessage(JSON.stringify(msg)));
}
window.callMessage = function (m) { show("收到消息 " + JSON.stringify(m)); };
</script>
</body></html>
""";
    }

    /** The web hall page: user info, device info, ID photo, one-way and two-way video. */
    static String hall() {
        return """
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<title>网上营业厅</title></head>
<body>
<h2>网上营业厅</h2>
<button onclick="exec('KhtCommand','getNativeUserInfo',[])">用户信息</button>
<button onclick="exec('KhtCommand','getDeviceInfo',[])">设备信息</button>
<button onclick="exec('Test','khtUploadImageNative',[{url: base + '/kuc/upload', imageType: '0'}])">上传身份证</button>
<button onclick="exec('Test','khtUploadVideoNative',[{words: '本人自愿办理业务。', url: base + '/kuc/upload'}])">视频录制</button>
<button onclick="dual()">双向视频</button>
<button onclick="exec('KhtCommand','webPageExit',[])">退出</button>
<pre id="out"></pre>
<script>
var base = location.origin;
var seq = 0;
function show(t) { document.getElementById("out").textContent += t + "\\n"; }
function exec(service, action, args) {
  var id = service + (++seq);
  if (!window.CordovaBridge.exec(service, action, id, JSON.stringify(args))) show(action + " 无效");
}
function dual() {
  exec('Test', 'khtStartDualVideoNative', [{anychatPort: '8906', anychatIp: '127.0.0.1',
    anychatUserId: 'guest', anychatUserPwd: '', currentSelectedQueueId: '1', mCurrentAreaId: '1',
    userName: 'guest', session: '', portUrl: base + '/kuc/video', appGuid: ''}]);
}
window.cordova = { callbackFromNative: function (id, ok, msg) { show(id + " " + JSON.stringify(msg)); } };
</script>
</body></html>
""";
    }

    /** The web mall page. */
    static String mall() {
        return """
<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
<title>网上商城</title></head>
<body>
<h2>网上商城</h2>
<button onclick="window.CordovaBridge.exec('KhtCommand','getNativeUserInfo','m1','[]')">用户信息</button>
<button onclick="window.CordovaBridge.exec('KhtCommand','webPageExit','m2','[]')">退出</button>
<pre id="out"></pre>
<script>
window.cordova = { callbackFromNative: function (id, ok, msg) {
  document.getElementById("out").textContent += id + " " + JSON.stringify(msg) + "\\n"; } };
</script>
</body></html>
""";
    }
}
