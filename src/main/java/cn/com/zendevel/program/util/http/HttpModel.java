/*
 * Builds the form fields for each server request and hands them to a single TaskUtil, which was
 * created with the caller's listener. Each public method fills a fresh HashMap of string fields
 * and then calls doRequest, or doImgRequest for a list of files. Most fields come from the
 * method's arguments, and many methods also add the current user's id from the shared
 * Constants.user. The URL is built from Constants.BASE_URL plus an endpoint constant, except for
 * uploads, and downloadType is forwarded unchanged. No method returns a value, so any reply must
 * arrive through the listener given at construction.
 */
package cn.com.zendevel.program.util.http;

import cn.com.imageselect.util.http.RequestCallbackListener;
import cn.com.imageselect.util.http.TaskUtil;
import cn.com.zendevel.program.util.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-request state beyond mUtils, so one instance can issue many requests in a row, and
 * each call builds its own map.
 */
public class HttpModel {
/**主要用于调用数据请求
 * */
	private  TaskUtil mUtils=null;

	/**
	 * Every request made through this instance goes to the TaskUtil built here, so all of them
	 * share this one listener.
	 */
	public HttpModel(RequestCallbackListener requestCallbackListener){
		this.mUtils=new TaskUtil(requestCallbackListener);
	}

	/**
	 * 获取验证码
	 */
	public  void getSMS(String userMobile,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userMobile",userMobile);
		// Passes null for the file map because only form fields are sent; every doRequest call
		// except the single-file upload passes this literal null.
		mUtils.doRequest(Constants.BASE_URL+ Constants.SMS,params, null, downloadType);
	}

	/**
	 * 注册
	 */
	public void  register(String userName,String code,int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("userName",userName);
		params.put("code",code);
		// Targets the PASSLOADING endpoint, the same one passLoading uses, but sends userName and
		// code instead of userMobile and passWord.
		mUtils.doRequest(Constants.BASE_URL+ Constants.PASSLOADING,params, null, downloadType);
	}

	/**
	 * 上传文件
	 */
	public void imgFile(String file,int downloadType) {
		Map<String, String> params = new HashMap<>();
		params.put("imgsType", "files");
		// filesMap stays null when file is null, so the request then carries only imgsType. A
		// non-null path is wrapped in a File under the key "files", and no existence check is made
		// here.
		Map<String,File> filesMap=null;
		if (file!=null){
			filesMap=new HashMap<>();
			filesMap.put("files",new File(file));
		}

		// Uploads go to Constants.HOST, not Constants.BASE_URL, so changing BASE_URL does not move
		// this request.
		mUtils.doRequest("http://" + Constants.HOST + "/capital"+ Constants.IMGFILE, params, filesMap, downloadType);
	}

	/**
	 * 上传评论文件
	 */
	public void imgFile(List<File> file, int downloadType) {
		Map<String, String> params = new HashMap<>();
		params.put("imgsType", "files");
		// A null list leaves filesMap null. A non-null list, even an empty one, is stored whole
		// under the single key "files".
		Map<String,List<File>> filesMap=null;
		if (file!=null){
			filesMap=new HashMap<>();
			filesMap.put("files",file);
		}
		// Same host as the single-file upload, but sent through doImgRequest, which takes a
		// list per key.
		mUtils.doImgRequest("http://" + Constants.HOST + "/capital"+ Constants.IMGFILE, params, filesMap, downloadType);
	}



	/**
	 * 提交用户信息
	 */
	public void userInformation(String userName,String signature,String headerUrl,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userName",userName);
		// The mobile number and id come from Constants.user rather than from arguments, so
		// Constants.user must be non-null here or the call throws NullPointerException before any
		// request starts.
		params.put("userMobile", Constants.user.getUserMobile());
		params.put("headerUrl",headerUrl);
		params.put("signature", signature);
		params.put("id", Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.USERINFORMATION,params, null, downloadType);

	}

	/**
	 *运动配比
	 */
	public void record(String msg,String msgs,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("msg",msg);
		params.put("msgs", msgs);
		// userId is read when the method runs, so the record is tied to whoever is in
		// Constants.user at that moment.
		params.put("userId", Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+Constants.RECORD,params, null, downloadType);
	}

	/**
	 *登陆
	 */
	public void passLoading(String userMobile,String passWord,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userMobile",userMobile);
		params.put("passWord",passWord);
		mUtils.doRequest(Constants.BASE_URL+ Constants.PASSLOADING,params, null, downloadType);
	}

	/**
	 *注册
	 */
	public void passRegister(String userMobile,String passWord,String code,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userMobile",userMobile);
		params.put("passWord",passWord);
		params.put("code",code);
		mUtils.doRequest(Constants.BASE_URL+ Constants.PASSREGISTER,params, null, downloadType);
	}

	/**
	 *修改密码
	 */
	public void updatePass(String id ,String oldPwd,String newPwd,String smsCode,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("id",id);
		params.put("oldPwd",oldPwd);
		params.put("newPwd",newPwd);
		params.put("smsCode",smsCode);
		mUtils.doRequest(Constants.BASE_URL+ Constants.UPDATEPASS,params, null, downloadType);
	}

	/**
	 *忘记密码
	 */
	public void forgetPass(String userName,String newPwd,String smsCode,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userName",userName);
		params.put("newPwd",newPwd);
		params.put("smsCode",smsCode);
		// userName is sent under two keys, "userName" and "useMobile", so both carry the same
		// value.
		params.put("useMobile",userName);
		mUtils.doRequest(Constants.BASE_URL+ Constants.FORGETPASS,params, null, downloadType);
	}

	/**
	 *添加实名认证
	 */
	public void realname(String id,String idCard ,String userName,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("id",id);
		params.put("idCard",idCard);
		params.put("userName",userName);
		mUtils.doRequest(Constants.BASE_URL+Constants.REALNAME,params, null, downloadType);
	}

	/**
	 *发表动态
	 */
	public void setComment(String context,String sportid,String location,String files,int downloadType){

		Map<String,String> params = new HashMap<>();
		params.put("userId",Constants.user.getId());
		params.put("content",context);
		params.put("address", location);
		params.put("sportId", sportid);
		// imgList is added only when files is non-null, so a post without images sends no imgList
		// key at all, not an empty one. files is a single string, not a list.
		if (files!=null){
			params.put("imgList",files);
		}

		mUtils.doRequest(Constants.BASE_URL+ Constants.COMMENT,params, null, downloadType);
	}

	/**
	 * 获取热榜分类
	 */
	public void getHomeType(int downloadType) {
		// Sends an empty map, so this endpoint gets no fields beyond its URL.
		HashMap<String, String> params = new HashMap<>();
		mUtils.doRequest(Constants.BASE_URL+ Constants.HOMETYPE,params, null, downloadType);

	}

	/**
	 * 获取热榜列表
	 */
	public void getHomeList(String consultType, String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("consultType",consultType);
		params.put("pageNum",pageNum);
		// pageSize is fixed at "10" in every list method in this class, so callers choose only the
		// page. For example, pageNum "2" goes out as pageNum=2 with pageSize=10.
		params.put("pageSize","10");
		mUtils.doRequest(Constants.BASE_URL+ Constants.HOMELIST,params, null, downloadType);
	}

	/**
	 * 获取动态列表
	 */
	public void getCommunityList(String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		// When Constants.user has no id, userId is sent as an empty string instead of being left
		// out, so the key is always present. getFindMe treats its "id" field the same way.
		if (Constants.user.getId()==null){
			params.put("userId","");
		}else {
			params.put("userId",Constants.user.getId());
		}

		params.put("pageNum",pageNum);
		params.put("pageSize","10");
		mUtils.doRequest(Constants.BASE_URL+ Constants.COMMUNITYLIST,params, null, downloadType);
	}

	/**
	 * 获取关注动态列表
	 */
	public void getFocusList(String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		// The id is put as-is here. HashMap accepts null values, so a null id reaches doRequest as
		// a null entry.
		params.put("userId",Constants.user.getId());
		params.put("pageNum",pageNum);
		params.put("pageSize","10");
		mUtils.doRequest(Constants.BASE_URL+ Constants.FOCUSLIST,params, null, downloadType);
	}
	/**
	 * 获取评论列表
	 */
	public void getPlList(String communityid,String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("pageNum",pageNum);
		params.put("pageSize","10");
		params.put("communityid",communityid);
		mUtils.doRequest(Constants.BASE_URL+ Constants.PLLIST,params, null, downloadType);
	}

	/**
	 * 添加评论列表
	 */
	public void getAddPlList(String communityId,String content, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("content",content);
		params.put("userId",Constants.user.getId());
		params.put("communityid",communityId);
		mUtils .doRequest(Constants.BASE_URL+ Constants.ADDPLLIST,params, null, downloadType);
	}

	/**
	 * 关注
	 */
	public void follow(String bgz, int downloadType) {
		Map<String,String> params = new HashMap<>();
		// The target user goes under "bgz" and the current user's id under "gz". Swapping the
		// arguments would send the reverse pairing.
		params.put("bgz",bgz);
		params.put("gz", Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.FOLLOW,params, null, downloadType);
	}

	/**
	 * 点赞
	 */
	public void like(String communityid, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("communityid",communityid);
		params.put("userId",Constants.user.getId());
		mUtils .doRequest(Constants.BASE_URL+ Constants.LIKE,params, null, downloadType);

	}

	/**
	 * 添加跑步
	 */
	public void addRun(String km, String useTime,String slatlng,String pace, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("km",km);
		params.put("useTime",useTime);
		params.put("slatlng",slatlng);
		params.put("pace",pace);
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.RUN,params, null, downloadType);
	}

	/**
	 * 添加目标
	 */
	public void addTarget(String target,int downloadType){
		Map<String,String> params = new HashMap<>();
		// The target value is sent under the key "km", the same key addRun uses for distance.
		params.put("km",target);
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.TARGET,params, null, downloadType);
	}

	/**
	 * 获取目标
	 */
	public void getTarget(int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userId",Constants.user.getId());
		// Reads from the SPORTSHOW endpoint, not the TARGET endpoint that addTarget posts to.
		mUtils.doRequest(Constants.BASE_URL+ Constants.SPORTSHOW,params, null, downloadType);
	}

	/**
	 * 获取地图
	 */
	public void getMap(String day,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userId",Constants.user.getId());
		params.put("day",day);
		mUtils.doRequest(Constants.BASE_URL+ Constants.GETMAP,params, null, downloadType);
	}

	/**
	 * 获取走跑
	 */
	public void getDay(String day,int downloadType){
		Map<String,String> params = new HashMap<>();
		params.put("userId",Constants.user.getId());
		params.put("day",day);
		mUtils.doRequest(Constants.BASE_URL+ Constants.GETDAY,params, null, downloadType);
	}

	/**
	 * 获取个人动态
	 */
	public void getFindMe(String userId, String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("userId",userId);
		params.put("pageNum",pageNum);
		params.put("pageSize","10");
		// userId names the person whose posts are listed, while "id" carries the current user's
		// id, or "" when there is none. Both keys are always sent.
		if (Constants.user.getId()==null){
			params.put("id","");
		}else {
			params.put("id",Constants.user.getId());
		}
		mUtils.doRequest(Constants.BASE_URL+ Constants.FINDME,params, null, downloadType);

	}

	/**
	 * 获取关注
	 */
	public void getFollow(String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("pageNum",pageNum);
		params.put("pageSize","10");
		params.put("userId", Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.FOLLOWLIST,params, null, downloadType);

	}

	/**
	 * 获取粉丝
	 */
	public void getFans(String pageNum, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("pageNum",pageNum);
		params.put("pageSize","10");
		params.put("userId", Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.FANS,params, null, downloadType);
	}

	/**
	 * 查看个人
	 */
	public void getPeople(String userId, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("userId",userId);
		// Two ids go out: userId is the person being viewed, and personalUserId is the current
		// user from Constants.user.
		params.put("personalUserId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.GETPEOPLE,params, null, downloadType);
	}

	/**
	 * 动态获取跑步信息
	 */
	public void getSportById(String sportId, int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("sportId",sportId);
		// Only sportId is sent, and no user id is added, unlike most methods in this class.
		mUtils.doRequest(Constants.BASE_URL+ Constants.GETSPORTBYID,params, null, downloadType);
	}

	/**
	 * 获取总体数据不带目标值
	 */
	public void getToday(int downloadType) {
		Map<String,String> params = new HashMap<>();
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.TODAY,params, null, downloadType);
	}

	/**
	 * 排行榜
	 */
	public void getPhb(int downloadType) {
		Map<String,String> params = new HashMap<>();
		// Sends only the current user's id, with no pageNum or pageSize fields.
		params.put("userId",Constants.user.getId());
		mUtils.doRequest(Constants.BASE_URL+ Constants.PHB,params, null, downloadType);
	}
}
