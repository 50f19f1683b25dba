/*
 * Connects the game layer to Google Sign-In with Firebase Auth and to Google Play Billing for
 * one-time in-app products, answering through sdkManager.doActionBack. init builds both clients
 * and starts the billing connection. getItemsInfo loads SkuDetails into itemList and reports
 * prices, and pay then launches the billing flow for a matching SKU. Completed purchases are
 * consumed, and each consumed purchase is sent with its signature to a verification server; that
 * server's HTTP status becomes the PAY reply. loginBack turns the sign-in intent into a LOGIN
 * reply and also signs in to Firebase.
 */
package com.unity3d.player.sdk.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.billing.util.IabHelper;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.unity3d.player.sdk.sdkManager;
import com.unity3d.player.sdk.sdkManager.ActionMode;
import com.unity3d.player.sdk.sdkManager.ErrorCode;
import com.unity3d.player.sdk.sdkManager.SdkPat;
import com.unity3d.player.sdk.youmengSdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class googlePlaySdk {
	private static googlePlaySdk _instance = null;

	public final static int RC_SIGN_IN = 9001;
	/**
	 * Set by loginBack after a successful sign-in.
	 */
	public GoogleSignInAccount mAccount;
	private FirebaseAuth mAuth;
	protected IabHelper mHelper = null;
	protected BillingClient mBillingClient = null;
	/**
	 * Null until the first successful SKU query, then replaced by each later one; pay does nothing
	 * while it is null.
	 */
	protected List<SkuDetails> itemList = null;
	protected GoogleSignInClient googleClient = null;
	public final static int RC_RECOVERABLE = 9002;
	final static int RC_REQUEST = 10001;
	/**
	 * Set by every pay call and added as developerPayload when purchases are consumed; while it is
	 * null, consumed purchases are not verified and no PAY reply is sent.
	 */
	protected String playerParams = null;
	protected boolean iap_is_ok = false;
	
	private googlePlaySdk() {
	}
	
	public static googlePlaySdk getInstance() {
		if (_instance == null) {
			_instance = new googlePlaySdk();
		}
		
		return _instance;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void init(final Activity a, int platform) {
		 // Kept for firebaseAuthWithGoogle, which signs in with the Google ID token.
		 mAuth = FirebaseAuth.getInstance();

		 // Configure Google Sign In
		 GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				  .requestEmail()
				  .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
				  .build();
		 // login uses this client, so calling login before init fails on a null client.
		 googleClient = GoogleSignIn.getClient(a, gso);

		 // Every purchase update arrives here. OK consumes the listed purchases, and
		 // ITEM_ALREADY_OWNED consumes the cached owned in-app purchases so the item can be bought
		 // again. Other codes reply PAY failed, and a null result sends nothing. The billing
		 // library refuses to build a client without enablePendingPurchases.
		 mBillingClient = BillingClient.newBuilder(a).setListener(new PurchasesUpdatedListener() {
			 @Override
			 public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
				if(billingResult!= null){
					Log.d("googlePlaySdk", "ResponseCode"+billingResult.getResponseCode());
					if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ){
						Log.d("googlePlaySdk", "pay ok");
						 consumeItems(purchases);
					}else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
					    Purchase.PurchasesResult ret = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
						consumeItems(ret.getPurchasesList());
					} else {
						 Log.d("googlePlaySdk", "pay error:"+billingResult.getDebugMessage()+"===="+billingResult.getResponseCode());
						 payBack(ErrorCode.FAILED.ordinal());
					}
				}else{
					Log.d("googlePlaySdk", "pay ==== null");
				}
			 }
		 }).enablePendingPurchases().build();
		 Log.d("googlePlaySdk", "begin startConnect0");

		Log.d("googlePlaySdk", "begin startConnect");
		 // The connection opens asynchronously, and queryInventoryAsync silently does nothing
		 // until it is ready; a disconnect is only logged.
		 mBillingClient.startConnection(new BillingClientStateListener() {
			 @Override
			 public void onBillingSetupFinished(BillingResult billingResult) {
				 if(billingResult!= null){
					 if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ){
						 Log.d("googlePlaySdk", "Connection ok");
					 } else {
						 Log.d("googlePlaySdk", "Connection error:"+billingResult.getDebugMessage()+"===="+billingResult.getResponseCode());
					 }
				 }else{
					 Log.d("googlePlaySdk", "Connection ==== null");
				 }
			 }
			 @Override
			 public void onBillingServiceDisconnected() {
				 Log.d("googlePlaySdk", "disconnected");
			 }});
	}
	/**
	 * Linear search for the purchase whose token equals the given one (compareTo is 0 only on
	 * equal strings); returns null if none matches.
	 */
	Purchase getConsumeItem(List<Purchase> purchases, String token) {
		for (int i = 0; i < purchases.size(); i++) {
			Purchase it = purchases.get(i);
			if(token.compareTo(it.getPurchaseToken()) == 0) {
				return it;
			}
		}
		return null;
	}
	/**
	 * Consumes each purchase asynchronously; every callback receives only a token, so it looks the
	 * purchase up again in the same list.
	 */
	void consumeItems(final List<Purchase> purchases) {
		if (purchases == null)
			return;

		for (int i = 0; i < purchases.size(); i++) {
			final Purchase it = purchases.get(i);
				mBillingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it.getPurchaseToken()).build(), new ConsumeResponseListener() {
					@Override
					public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
						if(billingResult!= null){
							if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ){
								Log.d("googlePlaySdk", "consumeItems ok");
								Log.d("googlePlaySdk", "consumeItems2:"+purchaseToken);

								Purchase p = getConsumeItem(purchases, purchaseToken);
								if(p!=null) {
									Log.d("googlePlaySdk", "consumeItems21:"+p.getSignature());
									Log.d("googlePlaySdk", "consumeItems22:"+p.getOriginalJson());
									// Verification runs only after a pay call, and only when both
									// the signature and the JSON are non-empty; otherwise, or if
									// the JSON fails to parse, this purchase produces no PAY
									// reply.
									if (playerParams != null && p.getSignature().length()!= 0&&p.getOriginalJson().length()!=0 ) {
										try {
											JSONObject json = new JSONObject(p.getOriginalJson());
											// The purchase's original JSON gets a
											// "developerPayload" field holding the pay call's
											// playerParams before it is sent, so the sent text
											// differs from the signed text by that field.
											json.put("developerPayload", playerParams);
											Log.d("googlePlaySdk", "consumeItems23:"+json.toString());
											verifyItem(json.toString(), p.getSignature());
										} catch (JSONException e) {
										}
									}
								}
							} else {
								Log.d("googlePlaySdk", "consumeItems error:"+billingResult.getDebugMessage()+"===="+billingResult.getResponseCode());
							}
						}else{
							Log.d("googlePlaySdk", "consumeItems ==== null");
						}
					}
				});
			}
	}
	/**
	 * The request code is ActionMode.LOGIN's ordinal, so the activity result carries that value
	 * and must be passed on to loginBack.
	 */
	public void login(Activity a, int platform) {
		a.startActivityForResult(googleClient.getSignInIntent(), ActionMode.LOGIN.ordinal());
		Log.d("googlePlaySdk", "signInSilently(): normal");
	}
	
	/**
	 * Signs out of Firebase only; googleClient is not signed out here.
	 */
	public void loginOut() {
		FirebaseAuth.getInstance().signOut();
	}
	
	
	public void Destroy() {
	}
	
	
	/**
	 * The keys of itemlist are ignored and only its values are used as SKU ids, so
	 * {"a":"gem_1","b":"gem_2"} queries gem_1 and gem_2. Malformed JSON sends no reply.
	 */
	public void getItemsInfo(final Activity a, String itemlist) {
		try {
			JSONObject skuObj = new JSONObject(itemlist);
			List<String> additionalSkuList = new ArrayList<String>();
			Iterator<String> keysItr = skuObj.keys();
			    while(keysItr.hasNext()) {
			        String key = keysItr.next();
			        additionalSkuList.add( skuObj.getString(key));
			    }
			queryInventoryAsync(additionalSkuList);
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Sends both values URL-encoded as query parameters in a GET request. Only HTTP 200 counts as
	 * SUCCESS; any other status or I/O error leaves FAILED. payBack is reached exactly once in
	 * every case, because all three catches fall through to it.
	 */
	private void verifyItem(String signedData, String signature) {
		int result = ErrorCode.FAILED.ordinal();

		try {
			// Allow network access on the calling thread
	        StrictMode.ThreadPolicy newPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	        // The permissive policy stays in force on this thread after the method returns.
	        StrictMode.setThreadPolicy(newPolicy);
			String url = System.getProperty("googlePlaySdk.verifyUrl", "https://payments.example/d_php/recharge/google_recharge.php?");
			// The parameters are appended directly, so the base URL, including any
			// googlePlaySdk.verifyUrl override, must already end with "?".
			String params = "inAppPurchaseData="+URLEncoder.encode(signedData, "UTF-8")+"&inAppPurchaseDataSignature="+URLEncoder.encode(signature, "UTF-8");
		    URL postUrl = new URL(url+params);
		    
		    HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
		    
		    // A 5000 ms limit applies to connecting only; no read timeout is set, so
		    // getResponseCode can wait longer.
		    connection.setConnectTimeout(5 * 1000);
		    
		    //设置请求参数
		    connection.setRequestMethod("GET");//GET、POST必须大写
		    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		    
		    //与后台保持连接
		    connection.setRequestProperty("Connection", "Keep-Alive");

		    connection.connect();
		    
		    //返回服务器响应码
		    int code = connection.getResponseCode();
		    if(code ==200) {
		    	Log.d("googlePlaySdk","post http succeed");
		    	result = ErrorCode.SUCCESS.ordinal();
		    } else {
		    	Log.d("googlePlaySdk","post http failed:"+code);
		    	
		    }

		    connection.disconnect();
		  } catch (MalformedURLException e) {
		    e.printStackTrace();
		  } catch (ProtocolException e) {
		    e.printStackTrace();
		  } catch (IOException e) {
		    e.printStackTrace();
		  }
		payBack(result);
	}
	/**
	 * playerParams is stored even when no SKU matches. If itemList is null or no SkuDetails has
	 * exactly this itemId, the method returns without launching a flow or sending any PAY reply;
	 * otherwise the first match launches the flow.
	 */
	public void pay(Activity a, int platform, String itemId, int money, String playerParams) {
		  this.playerParams = playerParams;

		  Log.d("googlePlaySdk", "pay0");

		  if(itemList!=null){
			  Log.d("googlePlaySdk", "pay2");
			  for (int i = 0; i < itemList.size(); i++) {
				  SkuDetails it = itemList.get(i);
				  Log.d("googlePlaySdk", "pay21:"+it.getSku());
				  Log.d("googlePlaySdk", "pay22:"+itemId);
				  if (itemId.compareTo(it.getSku()) == 0) {
					  Log.d("googlePlaySdk", "pay3");
					  BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(it).build();
					  mBillingClient.launchBillingFlow(a, billingFlowParams);
					  return;
				  }
			  }
		  }
	}
	  
	/**
	 * Sends {"code": code} under the PAY action; a JSON failure sends nothing.
	 */
	public void payBack(int code) {
		Log.d("googlePlaySdk", "payBack code:"+code);
		try {
			JSONObject json = new JSONObject();
			json.put("code" ,code);
			sdkManager.getInstance().doActionBack(ActionMode.PAY.ordinal() ,json.toString());
		} catch (JSONException e) {
		}
	}
	
	
	/**
	 * When the client is not ready, or the result is not OK, nothing is stored or replied. On OK,
	 * itemList is replaced even by an empty list, but the reply is sent only if the list is
	 * non-empty. The reply maps each SKU to its formatted price beside "code", for example
	 * {"code": SUCCESS ordinal, "gem_1": "$0.99"}. A SKU named "code" would overwrite that field.
	 */
	public void queryInventoryAsync(List<String> additionalSkuList) {//这个函数是异步的，不阻塞
		Log.d("googlePlaySdk", "queryInventoryAsync");

		if (mBillingClient.isReady()) {
			Log.d("googlePlaySdk", "isReady");

			SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(additionalSkuList).build();
			mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
					if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						itemList = list;
						try {
							if (!list.isEmpty()) {
									JSONObject json = new JSONObject();
									json.put("code", ErrorCode.SUCCESS.ordinal());
									for (int i = 0; i < list.size(); i++) {
										Log.d("googlePlaySdk", "list:" + list.get(i).getSku());
										Log.d("googlePlaySdk", "list2:" + list.get(i).getPrice());
										json.put(list.get(i).getSku(), list.get(i).getPrice());
									}
									sdkManager.getInstance().doActionBack(ActionMode.GETINFO.ordinal(), json.toString());
								}
						} catch (JSONException e) {

						}
					}
				}
			});
		}
	}
	/**
	 * A null intent returns with no reply. On success the reply's data string holds openId "GP"
	 * plus the account id and the ID token. On failure only FAILED is replied, and the result's
	 * hashCode is counted under the GOOGLEPLAY ordinal key.
	 */
	public void loginBack(int request, Intent intent) {
		// Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
		if(intent== null){
			Log.d("googlePlaySdk", "login intent is null");
			return;
		}
		GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
		try {
			JSONObject json = new JSONObject();
			if(result.isSuccess()) {
				// Google Sign In was successful, authenticate with Firebase
				mAccount = result.getSignInAccount();
				Log.d("googlePlaySdk", "onActivityResult: sign in success");
				Log.d("googlePlaySdk", "onActivityResult: sign in success2: " + mAccount.getId());
				json.put("code" ,ErrorCode.SUCCESS.ordinal());

				JSONObject json2 = new JSONObject();
				json2.put("openId" ,"GP"+mAccount.getId());
				json2.put("accessToken" ,mAccount.getIdToken());
				json.put("data" ,json2.toString());
				// The Firebase sign-in outcome is only logged; the LOGIN reply below is sent
				// before it completes and does not depend on it.
				firebaseAuthWithGoogle(mAccount.getIdToken());
			}else{
				Log.d("googlePlaySdk", "onActivityResult: sign in failed");
				json.put("code" ,ErrorCode.FAILED.ordinal());

				JSONObject json2 = new JSONObject();
				String code = "" + result.hashCode();
				json2.put(SdkPat.GOOGLEPLAY.ordinal()+"_errorcode", code);
				youmengSdk.getInstance().count("loginSdk_failed", json2.toString());
			}
			sdkManager.getInstance().doActionBack(ActionMode.LOGIN.ordinal() ,json.toString());
		} catch (JSONException e) {
			Log.d("googlePlaySdk", "error json");
		}
	}
	/**
	 * The listener is tied to sdkManager's activity, so the Tasks API drops it if that activity
	 * stops before the sign-in completes.
	 */
	private void firebaseAuthWithGoogle(String idToken) {
		AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
		mAuth.signInWithCredential(credential)
		.addOnCompleteListener(sdkManager.getInstance().getAppActivity(), new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> task) {
				if (task.isSuccessful()) {
					Log.d("googlePlaySdk", "signInWithCredential:success");
					mAuth.getCurrentUser();
				} else {
					Log.w("googlePlaySdk", "signInWithCredential:failure", task.getException());
				}
			}
		});
	}
}
