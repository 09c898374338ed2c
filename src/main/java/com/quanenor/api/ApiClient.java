/*
 * Sends form-encoded HTTP POST requests to a JSON API from an Android activity and hands the
 * parsed reply to success or failure listeners. Each public do… method pairs one request type with
 * one server path and passes the request's toString() text to httpPost. httpPost builds a
 * RequestCallback holding the full URL, token, parsed data, listeners and progress flag, then
 * starts a new RequestTask. The task calls beforeAjaxPost on the UI thread and posts in the
 * background with the extra parameters plus token, platform, bundle, version and data fields. Back
 * on the UI thread it calls afterAjaxPost, then the success listener when the reply's status is 1
 * and the failure listener otherwise. Started tasks are kept in a list so cancelRequests can
 * cancel them all.
 */
package com.quanenor.api;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.quanenor.api.request.BookBook_comment_addRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookBook_comment_listRequest;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookCate_listRequest;
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.request.BookMore_listRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.request.CoinHandleInAppPayNotifyRequest;
import com.quanenor.api.request.CoinPayRequest;
import com.quanenor.api.request.FeedbackAddRequest;
import com.quanenor.api.request.IndexChannelRequest;
import com.quanenor.api.request.IndexIndexRequest;
import com.quanenor.api.request.IndexPoprecRequest;
import com.quanenor.api.request.MessageListsRequest;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserAvatarRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.request.UserCoins_listRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.request.User_bindCallbackRequest;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLContextBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * One instance serves one activity: the activity supplies package name and info for every request,
 * and the listener supplies base URL, token and progress hooks.
 */
public class ApiClient {
	/**
	 * Read and write buffers for the response body; doInBackground sets them while reading and its
	 * finally block closes them and resets them to null.
	 */
	protected BufferedInputStream bis = null;
	protected ByteArrayOutputStream baos = null;
	/**
	 * Charset used to URL-encode the form body built in doInBackground.
	 */
	protected String mEnCoded = "UTF-8";
	/**
	 * Copied into each RequestCallback when httpPost queues a request, so a change affects only
	 * requests queued afterwards; it is handed unchanged to beforeAjaxPost and afterAjaxPost.
	 */
	protected boolean showProgress = true;
	/**
	 * Extra form fields added to every POST. The map is held by reference and read when a task's
	 * doInBackground runs, so changes to it reach requests not yet sent. Keys named token,
	 * platform, bundle, data or version are skipped in favour of the values the task sets itself.
	 */
	protected Map<String, String> 	extraRequestParams;
	protected OnApiClientListener apiClientListener;
	/**
	 * Source of the package name for the bundle field and of the package info for the version
	 * field.
	 */
	private Activity					context;

	/**
	 * Every task started by httpPost, created on first use; tasks are added and not removed here,
	 * so cancelRequests walks all of them, and cancel has no effect on tasks that already
	 * finished.
	 */
	private 				ArrayList<RequestTask> 	requestTasks;

	/**
	 * Host hooks: getApiUrl and getToken are read on the calling thread when a request is queued,
	 * beforeAjaxPost runs on the UI thread before the background post, and afterAjaxPost runs on
	 * the UI thread after it, ahead of the success or failure listener.
	 */
	public interface OnApiClientListener{

		public String getToken();

		public String getApiUrl();
		
		/**
		 * requestData is the JSON that will be sent in the data form field; showProgress is the
		 * flag captured when the request was queued.
		 */
		public void beforeAjaxPost(JSONObject requestData, String url, boolean showProgress);
		/**
		 * responseData is null when the post threw, timed out or got a non-200 status, and an
		 * empty object when the body was not valid JSON.
		 */
		public void afterAjaxPost(JSONObject responseData, String url, boolean showProgress);
		
	}
	
	/**
	 * Starts no request; the listener must be able to return a base URL and token before the first
	 * do… call, because httpPost reads both immediately.
	 */
	public ApiClient(Activity context, OnApiClientListener apiClientListener){
		
		this.context = context;
		this.apiClientListener = apiClientListener;
		
	}


	/**
	 * Replaces the whole map rather than merging into it; passing null sends only the fixed
	 * fields.
	 */
	public void updateRequestParams(Map<String, String> extraRequestParams){
		
		this.extraRequestParams = extraRequestParams;
	}
	
	/**
	 * Captures everything the background task needs into a fresh RequestCallback, so later changes
	 * to the listener's URL or token do not alter a queued request. The path is appended to the
	 * base URL as is, so a base URL ending in a slash gives a doubled slash before the path.
	 */
	private void httpPost(String actionUrl,String requestData, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
		RequestCallback requestCallback = new RequestCallback();
		requestCallback.url				= apiClientListener.getApiUrl() + actionUrl;
		requestCallback.token			= apiClientListener.getToken();
		// Request text that is not valid JSON becomes an empty object rather than an error, so the
		// data field is then sent as {}.
		requestCallback.requestData		= toJSONObject(requestData);
		// Null listeners are replaced with no-op ones so onPostExecute can call either one without
		// a null check.
		if(onSuccessListener == null){
			
			requestCallback.onSuccessListener = new OnSuccessListener(){
				@Override
				public void callback(JSONObject obj){
					
				}
					
			};
			
		}else{
			
			requestCallback.onSuccessListener = onSuccessListener;
			
		}
		
		if(onFailListener == null){
			
			requestCallback.onFailListener = new OnFailListener(){
				@Override
				public void callback(JSONObject obj){
					
				}
			};
			
		}else{
			
			requestCallback.onFailListener = onFailListener;
			
		}
		
		requestCallback.showProgress = showProgress;		
		
		RequestTask requestTask = new RequestTask();
		// An AsyncTask instance can run only once, so a new task is made per request; execute() is
		// called from the thread that called the do… method, which Android expects to be the UI
		// thread.
		if(requestTasks == null){
			requestTasks = new ArrayList<RequestTask>();
		}
		requestTasks.add(requestTask);
		requestTask.setCallback(requestCallback).execute();
		
	}

	/**
	 * cancel(true) may interrupt a running doInBackground; AsyncTask then skips onPostExecute, so
	 * neither afterAjaxPost nor any listener fires for a cancelled request.
	 */
	public void cancelRequests(){
		if(requestTasks != null){
			for (RequestTask task : requestTasks){
				task.cancel(true);
			}
		}
	}

	/**
	 * Never throws: malformed or null input, such as an HTML error page body, yields an empty
	 * JSONObject.
	 */
	private JSONObject toJSONObject(String json){
		
		JSONObject jsonObject = null;
		try{
			jsonObject = new JSONObject(json);
		}catch (Exception e){
			
			jsonObject = new JSONObject();
		}
		return jsonObject;
		
	}
	/**
	 * The three-argument form posts the request; the two-argument overload below passes a null
	 * fail listener, which httpPost replaces with a no-op, so failures are then silent.
	 */
	public void doBookBatch_delete_favs(BookBatch_delete_favsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/batch_delete_favs",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookBatch_delete_favs(BookBatch_delete_favsRequest obj, OnSuccessListener onSuccessListener){
	
		doBookBatch_delete_favs(obj, onSuccessListener, null);
	
	}
	public void doBookBook_code_convert(BookBook_code_convertRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/book_code_convert",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookBook_code_convert(BookBook_code_convertRequest obj, OnSuccessListener onSuccessListener){
	
		doBookBook_code_convert(obj, onSuccessListener, null);
	
	}
	public void doBookBook_comment_add(BookBook_comment_addRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/book_comment_add",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookBook_comment_add(BookBook_comment_addRequest obj, OnSuccessListener onSuccessListener){
	
		doBookBook_comment_add(obj, onSuccessListener, null);
	
	}
	public void doBookBook_comment_digg(BookBook_comment_diggRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/book_comment_digg",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookBook_comment_digg(BookBook_comment_diggRequest obj, OnSuccessListener onSuccessListener){
	
		doBookBook_comment_digg(obj, onSuccessListener, null);
	
	}
	public void doBookBook_comment_list(BookBook_comment_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/book_comment_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookBook_comment_list(BookBook_comment_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookBook_comment_list(obj, onSuccessListener, null);
	
	}
	public void doBookBook_user_add(BookBook_user_addRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/book_user_add",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookBook_user_add(BookBook_user_addRequest obj, OnSuccessListener onSuccessListener){
	
		doBookBook_user_add(obj, onSuccessListener, null);
	
	}
	public void doBookCate_list(BookCate_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/cate_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookCate_list(BookCate_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookCate_list(obj, onSuccessListener, null);
	
	}
	public void doBookClear_read_list(BookClear_read_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/clear_read_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookClear_read_list(BookClear_read_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookClear_read_list(obj, onSuccessListener, null);
	
	}
	public void doBookDetail(BookDetailRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/detail",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookDetail(BookDetailRequest obj, OnSuccessListener onSuccessListener){
	
		doBookDetail(obj, onSuccessListener, null);
	
	}
	public void doBookFavs(BookFavsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/favs",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookFavs(BookFavsRequest obj, OnSuccessListener onSuccessListener){
	
		doBookFavs(obj, onSuccessListener, null);
	
	}
	public void doBookFavs_lists(BookFavs_listsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/favs_lists",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookFavs_lists(BookFavs_listsRequest obj, OnSuccessListener onSuccessListener){
	
		doBookFavs_lists(obj, onSuccessListener, null);
	
	}
	public void doBookItem_info(BookItem_infoRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/item_info",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookItem_info(BookItem_infoRequest obj, OnSuccessListener onSuccessListener){
	
		doBookItem_info(obj, onSuccessListener, null);
	
	}
	public void doBookItem_list(BookItem_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/item_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookItem_list(BookItem_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookItem_list(obj, onSuccessListener, null);
	
	}
	public void doBookLists(BookListsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/lists",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookLists(BookListsRequest obj, OnSuccessListener onSuccessListener){
	
		doBookLists(obj, onSuccessListener, null);
	
	}
	/**
	 * Posts under /index rather than /book, despite the Book prefix of its request type.
	 */
	public void doBookMore_list(BookMore_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/index/more_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookMore_list(BookMore_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookMore_list(obj, onSuccessListener, null);
	
	}
	public void doBookPay_item(BookPay_itemRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/pay_item",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookPay_item(BookPay_itemRequest obj, OnSuccessListener onSuccessListener){
	
		doBookPay_item(obj, onSuccessListener, null);
	
	}
	public void doBookRank_list(BookRank_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/rank_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookRank_list(BookRank_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookRank_list(obj, onSuccessListener, null);
	
	}
	public void doBookRead_list(BookRead_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/book/read_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doBookRead_list(BookRead_listRequest obj, OnSuccessListener onSuccessListener){
	
		doBookRead_list(obj, onSuccessListener, null);
	
	}
	/**
	 * The in-app payment notification goes through the same generic path; its success still
	 * depends only on status being 1 in the reply.
	 */
	public void doCoinHandleInAppPayNotify(CoinHandleInAppPayNotifyRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/coin/handleInAppPayNotify",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doCoinHandleInAppPayNotify(CoinHandleInAppPayNotifyRequest obj, OnSuccessListener onSuccessListener){
	
		doCoinHandleInAppPayNotify(obj, onSuccessListener, null);
	
	}
	public void doCoinPay(CoinPayRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/coin/pay",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doCoinPay(CoinPayRequest obj, OnSuccessListener onSuccessListener){
	
		doCoinPay(obj, onSuccessListener, null);
	
	}
	public void doFeedbackAdd(FeedbackAddRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/feedback/add",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doFeedbackAdd(FeedbackAddRequest obj, OnSuccessListener onSuccessListener){
	
		doFeedbackAdd(obj, onSuccessListener, null);
	
	}
	public void doIndexIndex(IndexIndexRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/index/index",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doIndexIndex(IndexIndexRequest obj, OnSuccessListener onSuccessListener){
	
		doIndexIndex(obj, onSuccessListener, null);
	
	}
	public void doIndexPoprec(IndexPoprecRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/index/poprec",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doIndexPoprec(IndexPoprecRequest obj, OnSuccessListener onSuccessListener){
	
		doIndexPoprec(obj, onSuccessListener, null);
	
	}
	public void doIndexChannel(IndexChannelRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/index/channel",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doIndexChannel(IndexChannelRequest obj, OnSuccessListener onSuccessListener){
	
		doIndexChannel(obj, onSuccessListener, null);
	
	}
	public void doMessageLists(MessageListsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/message/lists",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doMessageLists(MessageListsRequest obj, OnSuccessListener onSuccessListener){
	
		doMessageLists(obj, onSuccessListener, null);
	
	}
	public void doPublicSettings(PublicSettingsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/public/settings",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doPublicSettings(PublicSettingsRequest obj, OnSuccessListener onSuccessListener){
	
		doPublicSettings(obj, onSuccessListener, null);
	
	}
	public void doUserAvatar(UserAvatarRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/avatar",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserAvatar(UserAvatarRequest obj, OnSuccessListener onSuccessListener){
	
		doUserAvatar(obj, onSuccessListener, null);
	
	}
	public void doUserCoin_item(UserCoin_itemRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/coin_item",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserCoin_item(UserCoin_itemRequest obj, OnSuccessListener onSuccessListener){
	
		doUserCoin_item(obj, onSuccessListener, null);
	
	}
	public void doUserGet(UserGetRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/get",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserGet(UserGetRequest obj, OnSuccessListener onSuccessListener){
	
		doUserGet(obj, onSuccessListener, null);
	
	}
	public void doUserLogin(UserLoginRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/login",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserLogin(UserLoginRequest obj, OnSuccessListener onSuccessListener){
	
		doUserLogin(obj, onSuccessListener, null);
	
	}
	public void doUserRecharge_list(UserRecharge_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/recharge_list",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserRecharge_list(UserRecharge_listRequest obj, OnSuccessListener onSuccessListener){
	
		doUserRecharge_list(obj, onSuccessListener, null);
	
	}
	/**
	 * Sends a UserCoins_listRequest to the /user/coin_logs path.
	 */
	public void doUserCoin_list(UserCoins_listRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/coin_logs",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserCoin_list(UserCoins_listRequest obj, OnSuccessListener onSuccessListener){
	
		doUserCoin_list(obj, onSuccessListener, null);
	
	}
	public void doUserRegister(UserRegisterRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/register",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserRegister(UserRegisterRequest obj, OnSuccessListener onSuccessListener){
	
		doUserRegister(obj, onSuccessListener, null);
	
	}
	public void doUserResetPassword(UserResetPasswordRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/resetPassword",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserResetPassword(UserResetPasswordRequest obj, OnSuccessListener onSuccessListener){
	
		doUserResetPassword(obj, onSuccessListener, null);
	
	}
	public void doUserUpdate(UserUpdateRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user/update",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUserUpdate(UserUpdateRequest obj, OnSuccessListener onSuccessListener){
	
		doUserUpdate(obj, onSuccessListener, null);
	
	}
	/**
	 * Posts to /user_bind/callbacknew.
	 */
	public void doUser_bindCallback(User_bindCallbackRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user_bind/callbacknew",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUser_bindCallback(User_bindCallbackRequest obj, OnSuccessListener onSuccessListener){
	
		doUser_bindCallback(obj, onSuccessListener, null);
	
	}
	public void doUser_salaryLists(User_salaryListsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user_salary/lists",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUser_salaryLists(User_salaryListsRequest obj, OnSuccessListener onSuccessListener){
	
		doUser_salaryLists(obj, onSuccessListener, null);
	
	}
	public void doUser_salary_logsAdd(User_salary_logsAddRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user_salary_logs/add",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUser_salary_logsAdd(User_salary_logsAddRequest obj, OnSuccessListener onSuccessListener){
	
		doUser_salary_logsAdd(obj, onSuccessListener, null);
	
	}
	public void doUser_signAdd(User_signAddRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user_sign/add",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUser_signAdd(User_signAddRequest obj, OnSuccessListener onSuccessListener){
	
		doUser_signAdd(obj, onSuccessListener, null);
	
	}
	public void doUser_signLists(User_signListsRequest obj, OnSuccessListener onSuccessListener, OnFailListener onFailListener){
	
		
		httpPost("/user_sign/lists",obj.toString(), onSuccessListener, onFailListener);
	
	}

	public void doUser_signLists(User_signListsRequest obj, OnSuccessListener onSuccessListener){
	
		doUser_signLists(obj, onSuccessListener, null);
	
	}

	/**
	 * Receives the parsed reply of a request whose status was 1.
	 */
	public interface OnSuccessListener {
		public void callback(JSONObject obj);
	}

	/**
	 * Receives the parsed reply otherwise; this may be null or an empty object when no usable body
	 * was read.
	 */
	public interface OnFailListener {
		public void callback(JSONObject obj);
	}
	
	/**
	 * Per-request state shared between httpPost, which fills url, token, requestData, listeners
	 * and showProgress, and RequestTask, which fills responseData on the worker thread and reads
	 * it on the UI thread.
	 */
	public class RequestCallback{
		
		public String 			token;
		public String 			url;
		public JSONObject		requestData;
		/**
		 * Stays null unless a 200 reply was read; a body that is not JSON becomes an empty object.
		 */
		public JSONObject		responseData;
		public boolean			showProgress;
		public OnSuccessListener 		onSuccessListener;
		public OnFailListener 		onFailListener;
	
	}
	
	/**
	 * Runs one POST: onPreExecute and onPostExecute on the UI thread around doInBackground on a
	 * worker thread.
	 */
	class RequestTask extends AsyncTask<Void, Integer, String> {

		private RequestCallback 	callback;
		
		/**
		 * Must be called before execute(), since onPreExecute already reads the callback.
		 */
		public RequestTask setCallback(RequestCallback callback) {
			this.callback = callback;
			return this;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground starts, with the request data already
			// parsed.
			apiClientListener.beforeAjaxPost(callback.requestData,  callback.url, callback.showProgress);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			
			// afterAjaxPost runs for every completed request, before either listener, so a
			// progress indicator opened in beforeAjaxPost can be closed whatever the outcome.
			apiClientListener.afterAjaxPost(callback.responseData,  callback.url, callback.showProgress);
			
			// Success needs an integer status of 1 in the reply. A null responseData or a missing
			// or non-numeric status key throws inside the try, and any other value such as 0 fails
			// the test; both leave ok false, so the failure listener runs.
			boolean ok = false;
			try{
				if(callback.responseData.getInt("status") == 1){
					ok = true;
				}
			}catch (Exception e){

			}

			// Exceptions thrown by listener code are caught and printed so super.onPostExecute
			// still runs.
			try{
				if(ok){
					callback.onSuccessListener.callback(callback.responseData);
				}else{
					callback.onFailListener.callback(callback.responseData);
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params) {
			// result stays an empty string; the reply reaches onPostExecute through
			// callback.responseData instead.
			HttpPost httpPost = new HttpPost();
			DefaultHttpClient httpclient = null;
			String result = "";
			List<NameValuePair> nvps = new ArrayList <NameValuePair>();	
			try {
				
				// Extra fields go in first and the fixed fields after them, so each reserved name
				// appears exactly once in the form.
				if(extraRequestParams != null){

					for (Map.Entry<String, String> entry: extraRequestParams.entrySet()){
					
						String k = entry.getKey();
						// reserved keys are always set below
						if(k.equals("token") || k.equals("platform") || k.equals("bundle") || k.equals("data") || k.equals("version")) continue;
						nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
					
					}
				}

				// The token is the value the listener returned when the request was queued, not
				// the current one.
				nvps.add(new BasicNameValuePair("token", callback.token));
				nvps.add(new BasicNameValuePair("platform", "android"));
				// bundle carries the application's package name from the activity.
				nvps.add(new BasicNameValuePair("bundle", context.getPackageName()));
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				// Joins name and code with a dot, so versionName 2.1 and versionCode 15 give
				// 2.1.15. getPackageInfo can throw NameNotFoundException, which the outer catch
				// turns into a null reply.
				nvps.add(new BasicNameValuePair("version", packageInfo.versionName +  "."  + packageInfo.versionCode));
				// The whole request payload travels as a single JSON string in the data form
				// field.
				nvps.add(new BasicNameValuePair("data", callback.requestData.toString()));

				
				

				httpPost.setEntity(new UrlEncodedFormEntity(nvps, mEnCoded));
				java.net.URL oriUrl = new java.net.URL(callback.url);
				// Rebuilds the URI from protocol, host, port, path and query only, so any user
				// info or fragment in the API URL is not carried over. This multi-argument
				// constructor percent-encodes characters that are illegal in those parts.
				URI uri = new URI( oriUrl.getProtocol(), null, oriUrl.getHost(), oriUrl.getPort(), oriUrl.getPath(), oriUrl.getQuery(), null);				
				httpPost.setURI(uri);			
				BasicHttpParams hp = new BasicHttpParams();

				// A new client per request; its connection manager is shut down in the finally
				// block.
				httpclient = new DefaultHttpClient(hp);

				// 20 * 1000 ms gives 20 seconds for connecting and 20 seconds of allowed silence
				// while waiting for data; a timeout throws and leaves responseData null.
				httpclient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20 * 1000);
				httpclient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 20 * 1000);

				
				HttpResponse httpResponse = httpclient.execute(httpPost);

				HttpClientBuilder httpClientBuilder = HttpClientBuilder.create();
			   	SSLContextBuilder builder = new SSLContextBuilder();
			   	// default trust store, certificates are verified
			   	builder.loadTrustMaterial(null);
			   	httpClientBuilder.setSslcontext(builder.build());
			
				// Only status 200 is read; any other code throws so the catch below runs and the
				// failure listener later receives null.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {

			        InputStream input = httpResponse.getEntity().getContent();

			        // Unwraps the body when the Content-Encoding header mentions gzip; otherwise
			        // the stream is read as it arrives.
			        if (httpResponse.getEntity().getContentEncoding()!=null &&
			                httpResponse.getEntity().getContentEncoding().getValue().contains("gzip")) {
			            input = new GZIPInputStream(input);
			        }
					
					bis = new BufferedInputStream(input);		
					baos = new ByteArrayOutputStream();			
					byte[] block = new byte[1024];
					int length;

					// Copies the body in blocks of up to 1024 bytes until read returns -1 at the
					// end of the stream.
					while ((length = bis.read(block, 0, block.length)) != -1) {
						
						if (bis == null){ bis = new BufferedInputStream(input); }
						if (baos == null){ baos = new ByteArrayOutputStream(); }
						baos.write(block, 0, length);
					}
					
					// ByteArrayOutputStream.toString() decodes with the platform default charset;
					// text that is not valid JSON becomes an empty object.
					callback.responseData = toJSONObject(baos	.toString());

				} else {
					throw new Exception("Error Response:"	+ httpResponse.getStatusLine().toString());
				}
			} catch (Exception e) {
				// Failures are only printed; responseData keeps its value, which is null unless
				// parsing had already finished.
				e.printStackTrace();

			} finally {
				
				// Closes and clears the stream fields so the next task starts with none set.
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					bis = null;
				}

				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					baos = null;
				}

				// Shutting down the connection manager releases the connection held by this
				// one-off client.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return result;
		}
	}
	
}
