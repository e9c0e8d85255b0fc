/*
 * Connects the keyboard app to two Google services: a Drive client that lists the user's Docs and
 * Sheets, and a Play Games client that handles achievements and leaderboards. One shared instance
 * is created by initialize and returned by getInstance; it holds the account name, credential,
 * clients and connection flags that all methods use. The Drive path goes from startGoogleApi or
 * getGoogleDocs through account lookup and building the credential and Drive client, then a
 * background token fetch, then two paged listing tasks whose results go to the
 * GoogleRequestsListener. The Games path builds a GoogleApiClient in startGamesApi, and its
 * connection callbacks either open sign-in screens or report to the GoogleSignInInterface.
 * Achievement methods act only while that client is connected.
 */
package com.dramerio.redrawkeyboard.app.googleapi;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.app.googleapi.models.AchievementModel;
import com.dramerio.redrawkeyboard.app.main.SetupGoogleActivity;
import com.dramerio.redrawkeyboard.app.main.SetupGoogleGamesActivity;
import com.dramerio.redrawkeyboard.inputmethod.views.googleviews.GoogleRequestsListener;
import com.dramerio.redrawkeyboard.utils.ContextUtils;

import io.explod.android.collections.weak.WeakArrayList;
import io.explod.android.collections.weak.WeakList;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The helper is both the connection callback and the failure listener of the Games client it
 * builds, so that client calls onConnected, onConnectionSuspended and onConnectionFailed here.
 */
public class GoogleApiHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Google account used for Drive. Null means none has been chosen yet or the user signed out.
     * It is copied into the credential only when the credential has no account selected.
     */
    private String mAccountName;
    /**
     * Application context, so the single instance does not hold on to an activity. Because this is
     * not an activity context, every setup screen started from here needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    private static GoogleApiHelper sInstance;
    /**
     * OAuth2 credential limited to the Drive read-only scope. Each buildGoogleApiClient call
     * replaces it, so any selected account must be set again afterwards.
     */
    private GoogleAccountCredential m_credential;
    private Drive mDriveClient;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Becomes VALID after a token is obtained and ERROR when the user must grant access.
     * isDriveConnected treats only ERROR as disconnected, so UNKNOWN counts as connected.
     */
    private GoogleTokenState mTokenState;

    /**
     * Page size for Drive list requests, not a limit on the total. The listing loops keep
     * following page tokens, so 25 documents arrive as pages of 10, 10 and 5.
     */
    public static final int MAX_DOCS = 10;
    /**
     * Drive search queries passed to setQ; they match files by the Google Docs or Google Sheets
     * MIME type.
     */
    public static final String QUERY_DOCS = "mimeType='application/vnd.google-apps.document'";
    public static final String QUERY_SPREADSHEETS = "mimeType='application/vnd.google-apps.spreadsheet'";

    public enum GoogleTokenState {
        UNKNOWN,
        ERROR,
        VALID
    }

    /**
     * Progress of the Drive account setup. SIGNED_OUT is the only value that makes
     * shouldAutoReconnectGoogleApi return false.
     */
    public enum GoogleConnectState{
        INITIAL,
        GET_ACCOUNTS_GRANTED,
        ACCOUNT_NAME_SET,
        APP_ALLOWED,
        SIGNED_OUT
    }

    /**
     * Written by getAccountName, onGoogleAccountNameSet and signOutGoogleApi, and readable from
     * outside because it is public.
     */
    public GoogleConnectState mConnectState;

    private GoogleRequestsListener mRequestsListener;
    /**
     * Receivers of the three sendAchievement notifications; registerAchievementsListener only adds
     * to this list.
     */
    private WeakList<GoogleAchievementsListener> mAchievementsListeners;
    /**
     * Only stored and returned here; other code sets it through setAchievementsSynced.
     */
    private boolean mAchievementsSynced;


    private GoogleGamesAchievements mGamesAchievements;
    private GoogleSignInInterface mGamesInterface;


    static final int DEFAULT_MAX_SIGN_IN_ATTEMPTS = 3;
    /**
     * When the stored cancellation count reaches this limit (3 by default), a connection failure
     * that the user did not start explicitly calls onSignInFailed instead of opening sign-in
     * again.
     */
    int mMaxAutoSignInAttempts = DEFAULT_MAX_SIGN_IN_ATTEMPTS;

    /**
     * True while a resolution screen for a failed Games connection is pending. It stops
     * launchSetupGoogleForGoogleConnectFailed from opening a second one. It is cleared by
     * setResolvingConnectionFailure, signOutGamesApi and userCancelledSignIn.
     */
    boolean mExpectingResolution = false;

    private boolean mSignInFromSetup = false;
    //True while waiting for the user's response to an explicit sign-in attempt
    private boolean mSignInClicked = false;
    /**
     * Set when the user cancels sign-in and cleared only by an explicit startGamesApi. While it is
     * set, failures of non-explicit connections do not reopen sign-in.
     */
    private boolean mSignInCancelled = false;


    /**
     * Private, so the only instance comes from initialize. It starts with token state UNKNOWN and
     * connect state INITIAL.
     */
    private GoogleApiHelper(Context context) {
        mContext = context.getApplicationContext();
        mAchievementsListeners = new WeakArrayList<>();
        mTokenState = GoogleTokenState.UNKNOWN;
        mConnectState = GoogleConnectState.INITIAL;
    }

    /**
     * Initialize the singleton instance. Must be called once before the first actual usage,
     * recommended at startup.
     */
    public static void initialize(Context context) {
        // A second call throws instead of replacing the instance, so the clients and listeners
        // held by the first instance are never silently dropped.
        if (sInstance != null) {
            throw new IllegalStateException();
        }

        sInstance = new GoogleApiHelper(context);
    }

    /**
     * Get the singleton instance
     */
    public static GoogleApiHelper getInstance() {
        // Calling this before initialize throws IllegalStateException instead of returning null.
        if (sInstance == null) {
            throw new IllegalStateException();
        }

        return sInstance;
    }

    /**
     * Uses the account held in memory, or else the stored account or the only Google account on
     * the device. If one is found, it builds the Drive client and starts the token request.
     * Otherwise getAccountName has already opened the account setup screen.
     */
    public void startGoogleApi() {
        if (mAccountName == null) {
            mAccountName = getAccountName(false);
        }

        if (mAccountName != null) {
            onGoogleAccountNameSet();
        }
    }

    public boolean shouldAutoReconnectGoogleApi(){
        return mConnectState != GoogleConnectState.SIGNED_OUT;
    }

    /**
     * Clears the account name in memory and in preferences and moves to SIGNED_OUT. The credential
     * and Drive client are left in place. mRequestsListener must be set before this call because
     * it is used without a null check.
     */
    public void signOutGoogleApi() {
        mAccountName = null;
        RedrawPreferences.getInstance().setCurrentGoogleAccountName(mAccountName);
        mConnectState = GoogleConnectState.SIGNED_OUT;
        mRequestsListener.onSignOutDocs();
    }

    /**
     * getAccountName(true) always opens the setup screen and returns null, so no rebuild happens
     * here. The new account arrives later through setAccountName.
     */
    public void switchGoogleAccount() {
        mAccountName = null;
        retryGetAccountName(true);
    }

    public void setGamesInterface(GoogleSignInInterface iface){
        mGamesInterface = iface;
    }

    /**
     * Returns false when the network is down; otherwise it returns true even if no connection is
     * attempted. An explicit call first resets the stored cancellation count and the cancelled
     * flag and turns auto sign-in back on, before the shouldAutoStartSignIn check.
     */
    public boolean startGamesApi(GoogleSignInInterface iface, boolean explicit) {

        //games api is disabled for the timmy flavor
        if ("redraw".equals("timmy")){
            return false;
        }

        if (!ContextUtils.isNetworkAvailable(mContext)){
            return false;
        }

        // Kept for onConnectionFailed, where an explicit attempt always shows the sign-in option.
        mSignInClicked = explicit;

        mGamesInterface = iface;

        if (explicit) {
            RedrawPreferences.getInstance().resetSignInCancellations();
            mSignInCancelled = false;

            RedrawPreferences.getInstance().updateStartAutoSignIn(true);
        }

        if (RedrawPreferences.getInstance().shouldAutoStartSignIn()) {
            // configure Google API client
            if (mGoogleApiClient == null) {
                // Built once and reused. It requests the Games API and games scope, with this
                // helper receiving its callbacks.
                mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(Games.API)
                        .addScope(Games.SCOPE_GAMES)
                        .build();
            }

            // if already connected, notify callback
            if (!connectGoogleApiClient() && explicit) {
                // connectGoogleApiClient returns false when the client is already connected. An
                // explicit request on a live client therefore reports success at once instead of
                // waiting for onConnected.
                mGamesInterface.onSignInSuccessful();
            }
        }

        return true;
    }

    public boolean isPlayServiceAvailable(){
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
    }

    /**
     * Turns auto sign-in off first, so later non-explicit startGamesApi calls do not connect. With
     * no network the client is left as it is: the connectivity change receiver is enabled and a
     * need-sign-out flag is stored instead.
     */
    public void signOutGamesApi() {
        mSignInClicked = false;
        RedrawPreferences.getInstance().updateStartAutoSignIn(false);
        if (ContextUtils.isNetworkAvailable(mContext)){
            if ((mGoogleApiClient != null) && (mGoogleApiClient.isConnected())) {

                try {
                    // A SecurityException from Games.signOut is only logged, so disconnect still
                    // runs.
                    Games.signOut(mGoogleApiClient);
                } catch (SecurityException ex){
                    ex.printStackTrace();
                }

                mGoogleApiClient.disconnect();
            }
        } else {
            ContextUtils.enableConnectivityChangeReceiver(mContext);
            RedrawPreferences.getInstance().updateNeedSignOut(true);
        }

        if (mGamesInterface != null){
            // Sign-out is reported through onSignInFailed, the same callback used for a failed
            // sign-in.
            mGamesInterface.onSignInFailed();
        }

        mExpectingResolution = false;
    }


    /**
     * Returns true only when a connect was started. It returns false when the client is already
     * connected or has not been built yet.
     */
    public boolean connectGoogleApiClient() {
        if (!isSignedIn()) {
            if (mGoogleApiClient != null){
                mGoogleApiClient.connect();
                return true;
            }
        }
        return false;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * True once a Drive client exists and the token state is not ERROR. It is therefore already
     * true while state is UNKNOWN, before any token request finishes.
     */
    public boolean isDriveConnected() {
        if (mDriveClient == null) {
            return false;
        }

        return mTokenState != GoogleTokenState.ERROR;
    }

    /**
     * Without forcePick, a stored name is returned directly. Otherwise, if GET_ACCOUNTS is
     * granted, a device with exactly one Google account has that account taken and stored. Zero or
     * several accounts, a missing permission, forcePick or any exception open SetupGoogleActivity
     * and return null. Example: two Google accounts and nothing stored give null plus the setup
     * screen.
     */
    private String getAccountName(boolean forcePick) {

        String accountName = RedrawPreferences.getInstance().getGoogleAccountName();
        if (!forcePick && accountName != null){
            return accountName;
        }

        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.GET_ACCOUNTS)
                    != PackageManager.PERMISSION_GRANTED) {
                launchSetupGoogleAccountApp(forcePick);
            } else {
                mConnectState = GoogleConnectState.GET_ACCOUNTS_GRANTED;
                AccountManager am = AccountManager.get(mContext);
                Account[] accounts = am.getAccountsByType("com.google");
                if (accounts.length == 1 && !forcePick){
                    accountName = accounts[0].name;
                }



                // With forcePick, accountName may still hold the stored name, so forcePick is
                // tested again to make sure the setup screen opens.
                if (accountName != null && !forcePick) {
                    RedrawPreferences.getInstance().setCurrentGoogleAccountName(accountName);
                } else {
                    launchSetupGoogleAccountApp(forcePick);
                }


                // forcePick always gives null here; the chosen account comes back later through
                // setAccountName.
                return forcePick ? null : accountName;
            }
        } catch (Exception ex){
            launchSetupGoogleAccountApp(forcePick);
        }

        return null;
    }

    /**
     * Receives the account chosen during setup. mAccountName must be set before
     * onGoogleAccountNameSet, because that call builds a new credential and copies mAccountName
     * into it. A null name still rebuilds the clients; the token task then falls back to
     * retryGetAccountName.
     */
    public void setAccountName(String accountName){
        if (accountName != null
                && m_credential != null
                && (m_credential.getSelectedAccountName() == null || m_credential.getSelectedAccountName().equals(""))){
            m_credential.setSelectedAccountName(accountName);
        }
        mAccountName = accountName;

        onGoogleAccountNameSet();

        RedrawPreferences.getInstance().setCurrentGoogleAccountName(accountName);
    }

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required. The clear flags
     * replace any setup task that already exists.
     */
    public void launchSetupGoogleAccountApp(boolean forcePick){
        Intent i = new Intent();
        i.setClass(mContext, SetupGoogleActivity.class);
        i.putExtra("setup_account_extra", true);
        i.putExtra("setup_account_extra", forcePick);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(i);
    }

    /**
     * Looks up a name only when none is held or when switching accounts. A found name leads to
     * onGoogleAccountNameSet, which builds a new credential and starts another token task. The
     * steps can therefore chain: token task, retry, rebuild, token task.
     */
    private void retryGetAccountName(boolean switchAccount) {

        if (mAccountName == null || mAccountName.equals("") || switchAccount){
            mAccountName = getAccountName(switchAccount);
        }

        if (mAccountName != null) {
            onGoogleAccountNameSet();
        }

        // Covers a credential that still has no account selected after the steps above.
        if ((mAccountName != null && !mAccountName.equals("")) && m_credential != null){
            if ( m_credential.getSelectedAccountName() == null || m_credential.getSelectedAccountName().equals("")){
                m_credential.setSelectedAccountName(mAccountName);
            }
        }
    }

    /**
     * Every call discards the previous credential and Drive client and starts a new token request.
     */
    public void onGoogleAccountNameSet() {
        mConnectState = GoogleConnectState.ACCOUNT_NAME_SET;
        buildGoogleApiClient();
    }

    /**
     * Builds only the Drive client; the Games client is built in startGamesApi. HTTP goes through
     * AndroidHttp and JSON through Gson.
     */
    private void buildGoogleApiClient() {
        m_credential = GoogleAccountCredential.usingOAuth2(mContext, Collections.singleton(DriveScopes.DRIVE_READONLY));
        mDriveClient = new com.google.api.services.drive.Drive.Builder(
                AndroidHttp.newCompatibleTransport(), new GsonFactory(), m_credential).build();

        // m_credential was just created, so this check matters only for mAccountName. A null name
        // leaves the credential without an account, and the token task handles that case.
        if ((mAccountName != null) && (m_credential != null)) {


            if (m_credential.getSelectedAccountName() == null) {
                m_credential.setSelectedAccountName(mAccountName);
            }
        }

        setAccessTokenAndDwdFiles();
    }

    /**
     * Only one listener is held, so each new caller takes over the Drive and translation results.
     */
    public void setConnectedListener(GoogleRequestsListener listener) {
        mRequestsListener = listener;
    }

    /**
     * Without a Drive client, it goes through account lookup first. With one, it fetches the token
     * again and lists both Docs and Sheets, so the listener gets both kinds of callback.
     */
    public void getGoogleDocs(GoogleRequestsListener listener) {
        mRequestsListener = listener;

        if (mDriveClient == null) {
            startGoogleApi();
        }else {
            setAccessTokenAndDwdFiles();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // A new GoogleGamesAchievements is created on every connection, before the signed-in
        // check, so the achievement methods always use the latest one.
        mGamesAchievements = new GoogleGamesAchievements(mContext);

        if (isSignedIn()){
            // Auto sign-in is turned back on after a successful connection, so later non-explicit
            // startGamesApi calls reconnect.
            RedrawPreferences.getInstance().updateStartAutoSignIn(true);
            mGamesAchievements.loadAchievements(mGoogleApiClient);


            if (mGamesInterface != null) {
                mGamesInterface.onSignInSuccessful();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once for any suspension cause; the cause code i is not read.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * An explicit attempt always shows sign-in. A non-explicit one does not after a user cancel,
     * or once stored cancellations reach mMaxAutoSignInAttempts. Example: with the default 3 and 3
     * stored cancellations, a non-explicit failure only calls onSignInFailed.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        int signInFailures = RedrawPreferences.getInstance().getSignInCancellations();

        boolean showSignInOption = true;

        if (!mSignInClicked){
            if (mSignInCancelled) {
                showSignInOption = false;
            } else if (signInFailures >= mMaxAutoSignInAttempts){
                showSignInOption = false;
            }

        }

        if (showSignInOption){
            // Showing sign-in turns auto sign-in off and clears mSignInClicked. A second failure
            // from the same attempt is therefore treated as non-explicit.
            RedrawPreferences.getInstance().updateStartAutoSignIn(false);
            launchSetupGoogleForGoogleConnectFailed(connectionResult);
            mSignInClicked = false;
        }

        if (mGamesInterface != null) {
            if (showSignInOption) {
                mGamesInterface.onSignInFailedNeedMoreInfo();
            } else {
                mGamesInterface.onSignInFailed();
            }
        }
    }

    /**
     * Returns null unless the Games client is connected; the same holds for getPlayerName.
     */
    public Uri getPlayerImage(){
        if (isSignedIn()){
            return Games.Players.getCurrentPlayer(mGoogleApiClient).getIconImageUri();
        }

        return null;
    }

    public String getPlayerName(){
        if (isSignedIn()){
            return Games.Players.getCurrentPlayer(mGoogleApiClient).getDisplayName();
        }

        return null;
    }

    /**
     * With a calling activity, the failure is handled in place: startResolutionForResult with
     * request code 9001 if a resolution exists, otherwise a Play services check. Without an
     * activity, the ConnectionResult, which is Parcelable, is passed to SetupGoogleGamesActivity.
     */
    private void launchSetupGoogleForGoogleConnectFailed(ConnectionResult result){

        if (mExpectingResolution){
            return;
        }

        if ((mGamesInterface != null) && (mGamesInterface.getSignInCallingActivity() != null)){

            try {
                if (result.hasResolution()){
                    try {
                        // Set before the resolution starts, so a failure callback that arrives
                        // while the resolution screen is open returns early.
                        mExpectingResolution = true;
                        result.startResolutionForResult(mGamesInterface.getSignInCallingActivity(), 9001);
                    } catch (IntentSender.SendIntentException e) {
                        // The intent was canceled before it was sent. Attempt to connect
                        // again to get an updated ConnectionResult.
                        connectGoogleApiClient();
                    }
                } else {
                    // Google Play services wasn't able to provide a resolution
                    GooglePlayServicesUtils.checkGooglePlaySevices(mGamesInterface.getSignInCallingActivity());
                }
            } catch (Exception ex){
                // Any other failure while resolving is only logged, and mExpectingResolution keeps
                // its current value.
                ex.printStackTrace();
            }
        } else {
            Intent i = new Intent();
            i.setClass(mContext, SetupGoogleGamesActivity.class);
            i.putExtra("setup_google_api_connect_failed", result);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(i);
        }
    }

    public void setResolvingConnectionFailure(boolean resolving){
        mExpectingResolution = resolving;
    }


    /**
     * Background part of the Drive path: make sure the credential has an account, fetch a token,
     * then start both listing tasks on the main thread. Every failure branch returns false.
     * onPostExecute then reports only onGoogleDocsFailed; the Sheets failure callback is not used
     * for token failures.
     */
    private void setAccessTokenAndDwdFiles() {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {

                if (m_credential != null) {
                    if (m_credential.getSelectedAccountName() == null) {
                        if (mAccountName == null) {
                            // No account anywhere: this attempt stops after a lookup, which may
                            // open setup. A found account starts a new token task through
                            // onGoogleAccountNameSet.
                            retryGetAccountName(false);
                            return false;
                        } else {
                            m_credential.setSelectedAccountName(mAccountName);
                        }
                    }
                }

                try {
                    String token = m_credential.getToken();
                    mTokenState = GoogleTokenState.VALID;
                    // The token is also stored in preferences. The Drive client gets its tokens
                    // from the credential it was built with, not from this stored copy.
                    RedrawPreferences.getInstance().setAccessToken(token);
                } catch (UserRecoverableAuthException userRecoverableException) {
                    // The user must grant access. ERROR makes isDriveConnected false, and
                    // SetupGoogleActivity receives the consent intent under the token-error extra.
                    mTokenState = GoogleTokenState.ERROR;
                    launchSetupGoogleForUserAuth(userRecoverableException.getIntent(), true);
                    return false;
                } catch (IllegalArgumentException exception) {
                    // A new account lookup runs only when no account is selected; otherwise this
                    // attempt simply fails.
                    if (m_credential.getSelectedAccountName() == null) {
                        retryGetAccountName(false);
                    }
                    exception.printStackTrace();
                    return false;
                } catch (Exception exception) {
                    // Any other error, such as an IOException from the token request, hands off to
                    // AuthTokenTask for a second try, while this attempt still reports failure.
                    exception.printStackTrace();
                    retryToGetToken();
                    return false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean finishedSuccess) {
                if (finishedSuccess) {

                    try {
                        // Each listing runs on its own AsyncTask, and their results reach the
                        // listener through separate callbacks.
                        retrieveDocFiles();
                        retrieveSheetsFiles();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    if (mRequestsListener != null) {
                        mRequestsListener.onGoogleDocsFailed();
                    }
                }
            }
        }.execute();
    }

    /**
     * Wraps the consent intent as an extra for SetupGoogleActivity. Token failures use one key and
     * Drive listing failures use the other.
     */
    private void launchSetupGoogleForUserAuth(Intent intent, boolean fromTokenRequest) {
        Intent i = new Intent();
        i.setClass(mContext, SetupGoogleActivity.class);
        if (fromTokenRequest) {
            i.putExtra("setup_auth_token_error", intent);
        } else {
            i.putExtra("setup_connection_error", intent);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(i);
    }

    /**
     * Starts the listing and returns at once. The files reach mRequestsListener through
     * onGoogleDocsComplete, and the return value is always null.
     */
    private List<File> retrieveDocFiles() throws IOException {
        new AsyncTask<String, String, List<File>>() {

            @Override
            protected List<File> doInBackground(String... strings) {
                List<File> files = new ArrayList<File>();
                if (mDriveClient != null) {
                    Drive.Files.List request = null;
                    try {
                        request = mDriveClient.files().list()
                                .setQ(QUERY_DOCS)
                                .setPageSize(MAX_DOCS);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // If building the request failed, an empty list is returned and reported as
                    // complete, not as failed.
                    if (request != null) {
                        // Follows nextPageToken until Drive returns none or an empty one. Any
                        // error clears the token to end the loop and keeps the files already
                        // collected. Example: pages of 10, 10 and 3 give 23 files from three
                        // requests.
                        do {
                            FileList fileList;
                            try {
                                // Execute the request
                                fileList = request.execute();

                                files.addAll(fileList.getFiles());

                                request.setPageToken(fileList.getNextPageToken());
                            } catch (UserRecoverableAuthIOException e) {
                                // Consent is needed: the state becomes ERROR and
                                // SetupGoogleActivity opens with the connection-error extra. Files
                                // already listed are still delivered.
                                mTokenState = GoogleTokenState.ERROR;
                                launchSetupGoogleForUserAuth(e.getIntent(), false);
                                request.setPageToken(null);
                            } catch (Exception e) {
                                System.out.println("An error occurred: " + e);
                                request.setPageToken(null);
                            }
                        } while (request.getPageToken() != null &&
                                request.getPageToken().length() > 0);
                        return files;
                    }
                }
                return files;
            }

            @Override
            protected void onPostExecute(List<File> fileList) {

                if (mRequestsListener != null) {
                    // doInBackground always returns a list, so errors show up as a partial or
                    // empty list passed to onGoogleDocsComplete.
                    if (fileList != null) {
                        mRequestsListener.onGoogleDocsComplete(fileList);

                    } else {
                        mRequestsListener.onGoogleDocsFailed();
                    }
                }
            }
        }.execute();

        return null;
    }

    /**
     * Same flow as retrieveDocFiles but with the spreadsheet query. Results go to
     * onGoogleSheetsComplete, and this method also returns null.
     */
    private List<File> retrieveSheetsFiles() throws IOException {
        new AsyncTask<String, String, List<File>>() {

            @Override
            protected List<File> doInBackground(String... strings) {
                List<File> files = new ArrayList<File>();
                if (mDriveClient != null) {
                    Drive.Files.List request = null;
                    try {
                        request = mDriveClient.files().list()
                                .setQ(QUERY_SPREADSHEETS)
                                .setPageSize(MAX_DOCS);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (request != null) {
                        do {
                            FileList fileList;
                            try {
                                // Execute the request
                                fileList = request.execute();

                                files.addAll(fileList.getFiles());

                                request.setPageToken(fileList.getNextPageToken());
                            } catch (UserRecoverableAuthIOException e) {
                                mTokenState = GoogleTokenState.ERROR;
                                launchSetupGoogleForUserAuth(e.getIntent(), false);
                                request.setPageToken(null);
                            } catch (Exception e) {
                                System.out.println("An error occurred: " + e);
                                request.setPageToken(null);
                            }
                        } while (request.getPageToken() != null &&
                                request.getPageToken().length() > 0);
                        return files;
                    }
                }
                return files;
            }

            @Override
            protected void onPostExecute(List<File> fileList) {

                if (mRequestsListener != null) {
                    if (fileList != null) {
                        mRequestsListener.onGoogleSheetsComplete(fileList);

                    } else {
                        mRequestsListener.onGoogleSheetsFailed();
                    }
                }
            }
        }.execute();

        return null;
    }

    /**
     * Second way to get a token: it calls GoogleAuthUtil directly for the selected account. On
     * success it stores the token and lists Docs and Sheets. On failure the listener is not told.
     */
    public void retryToGetToken() {
        new AuthTokenTask().execute();
    }

    /**
     * While connected, it counts a typed word, then unlocks Pioneer and increments Pioneer II. It
     * returns early once more than 1201 words are counted and Pioneer is already unlocked. While
     * not connected, it only shows the local unlock notification for Pioneer.
     */
    public void unlockTutorialAchievement() {
        if (isSignedIn()) {
            RedrawPreferences.getInstance().addWordTyped();

            if ((RedrawPreferences.getInstance().getNrWordsTyped() > 1201)
                && mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_pioneer))){
                return;
            }

            mGamesAchievements.unlockPioneer(mGoogleApiClient);
            mGamesAchievements.incrementPioneerII(mGoogleApiClient);
        } else {
            // mGamesAchievements is normally created in onConnected; with no connection so far it
            // must be created here.
            if (mGamesAchievements == null){
                mGamesAchievements = new GoogleGamesAchievements(mContext);
            }

            mGamesAchievements.createUnlockedNotification(mContext.getResources().getString(R.string.achievement_pioneer_name));
        }
    }

    /**
     * Each of the three achievements is advanced by one only while it is still locked, so one
     * sticker send advances every achievement that remains locked.
     */
    public void addStickerSentAchievement() {
        if (isSignedIn()) {
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_fan_II))) {
                mGamesAchievements.incrementFanII(mGoogleApiClient);
            }
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_fanatic_II))) {
                mGamesAchievements.incrementFanaticII(mGoogleApiClient);
            }
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_supporter_II))) {
                mGamesAchievements.incrementSupporterII(mGoogleApiClient);
            }
        }
    }

    /**
     * Same pattern as addStickerSentAchievement, applied to the first tier of the three
     * achievement families.
     */
    public void addEmojiTypedAchievement(){
        if (isSignedIn()) {
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_fan))) {
                mGamesAchievements.incrementFan(mGoogleApiClient);
            }
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_fanatic))) {
                mGamesAchievements.incrementFanatic(mGoogleApiClient);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_supporter))) {
                mGamesAchievements.incrementSupporter(mGoogleApiClient);
            }
        }

    }

    /**
     * Counts the word locally, then unlocks Pioneer and advances Pioneer II to IV, each only while
     * still locked. Each typed word makes one isAchievementUnlocked call per achievement.
     */
    public void addWordTypedAchievement() {
        if (isSignedIn()) {
            RedrawPreferences.getInstance().addWordTyped();

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_pioneer))) {
                mGamesAchievements.unlockPioneer(mGoogleApiClient);
            }
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_pioneer_II))) {
                mGamesAchievements.incrementPioneerII(mGoogleApiClient);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_pioneer_III))) {
                mGamesAchievements.incrementPioneerIII(mGoogleApiClient);
            }
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_pioneer_IV))) {
                mGamesAchievements.incrementPioneerIV(mGoogleApiClient);
            }
        }

    }

    /**
     * While not connected, it only starts a non-explicit sign-in and does not unlock Student.
     * Completion is recorded only when this runs again while connected.
     */
    public void tutorialCompleteAchievement() {
        if (!isSignedIn()){
            startGamesApi(null, false);
        }else {
            mGamesAchievements.unlockStudent(mGoogleApiClient);
        }
    }

    /**
     * startGamesApi(null, false) also sets mGamesInterface to null, so later connection callbacks
     * reach no interface until one is set again.
     */
    public void claimAchievement(String id,  boolean explicit){
        if (!isSignedIn()){
            if (explicit){
                startGamesApi(null, false);
            }
        } else {
            mGamesAchievements.claimAchievement(id, explicit);
        }

    }

    /**
     * Reads the stored list, not the Games server. It returns true as soon as one entry is
     * unlocked but not claimed, and false for a null or empty list.
     */
    public boolean isAnyUnclaimedAchievement(){
         ArrayList<AchievementModel> list = RedrawPreferences.getInstance().getAchievementsList();
         if (list == null){
             return false;
         }

         for (AchievementModel model: list){
             if (model.isUnlocked() && !model.isClaimed()){
                 return true;
             }
         }

         return false;
    }

    /**
     * The thresholds are checked separately, so a large value unlocks every lower tier in the same
     * call. Example: currentMoney 12000 unlocks Spender and Large Hand; nrCoinsAdded 6000 unlocks
     * Economist and Banker. The unlocks are requested again on every call.
     */
    public void checkMoneyAchievements(int currentMoney, int nrCoinsAdded){
        if (isSignedIn()){
           if (currentMoney >= 1000){
               mGamesAchievements.unlockSpender(mGoogleApiClient);
           }

            if (currentMoney >= 10000){
                mGamesAchievements.unlockLargeHand(mGoogleApiClient);
            }

            if (currentMoney >= 50000){
                mGamesAchievements.unlockDeepPockets(mGoogleApiClient);
            }

            if (nrCoinsAdded >= 2000){
                mGamesAchievements.unlockEconomist(mGoogleApiClient);
            }

            if (nrCoinsAdded >= 5000){
                mGamesAchievements.unlockBanker(mGoogleApiClient);
            }

            if (nrCoinsAdded >= 10000){
                mGamesAchievements.unlockKaching(mGoogleApiClient);
            }

        }

    }

    /**
     * Zero or negative counts are ignored. Otherwise the stored total grows by nrTranslated, and
     * each incremental achievement still locked is advanced by the same amount, e.g. 4 words add 4
     * steps.
     */
    public void addWordTranslatedAchievement(int nrTranslated) {

        if (isSignedIn()) {

            if (nrTranslated <= 0) return;

            RedrawPreferences.getInstance().getNrWordsTranslated();

            RedrawPreferences.getInstance().addWordTranslated(nrTranslated);

            RedrawPreferences.getInstance().getNrWordsTranslated();


            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_linguist))) {
                mGamesAchievements.unlockLinguist(mGoogleApiClient);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_linguist_II))) {
                mGamesAchievements.incrementLinguistII(mGoogleApiClient, nrTranslated);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_translator))) {
                mGamesAchievements.incrementTranslator(mGoogleApiClient, nrTranslated);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_translator_II))) {
                mGamesAchievements.incrementTranslatorII(mGoogleApiClient, nrTranslated);
            }
        }


    }

    public void shareAppAchievement(){
        if (isSignedIn()) {
            mGamesAchievements.unlockAnnouncer(mGoogleApiClient);
        }
    }

    public void rateAppAchievement(){
        if (isSignedIn()) {
            mGamesAchievements.unlockThankful(mGoogleApiClient);
        }
    }

    public void createThemeAchievement(){
        if (isSignedIn()){
            mGamesAchievements.unlockCreator(mGoogleApiClient);
        }
    }

    /**
     * The purchase is stored first. Chameleon is incremented while the stored count is 11 or less;
     * above that, only while Chameleon is still locked. Example: after the twelfth purchase, it
     * increments only if Chameleon is not yet unlocked.
     */
    public void buyThemeAchievement(){
        if (isSignedIn()){
            RedrawPreferences.getInstance().addThemesBought(1);

            if (RedrawPreferences.getInstance().getNrThemesBought() <= 11
                    || !mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_chameleon))){
                mGamesAchievements.incrementChameleon(mGoogleApiClient);
            }
        }
    }

    /**
     * Sticky Note is unlocked and Stickum Up advanced by one per purchase, each only while still
     * locked.
     */
    public void buyStickersAchievement(){
        if (isSignedIn()){
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_sticky_note))){
                mGamesAchievements.unlockSticky(mGoogleApiClient);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_stickum_up))){
                mGamesAchievements.incrementStickumUp(mGoogleApiClient);
            }
        }
    }


    /**
     * Counts the swipe locally, then advances by one each of the three Surfer achievements that is
     * still locked.
     */
    public void addWordSwipedAchievement() {
        if (isSignedIn()) {
            RedrawPreferences.getInstance().addWordSwiped();

            RedrawPreferences.getInstance().getNrWordsSwiped();

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_surfer))) {
                mGamesAchievements.incrementSurfer(mGoogleApiClient);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_surfer_II))) {
                mGamesAchievements.incrementSurferII(mGoogleApiClient);
            }

            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_surfer_III))) {
                mGamesAchievements.incrementSurferIII(mGoogleApiClient);
            }
        }
    }


    /**
     * Runs only while at least one of the five visit achievements is locked. The first call stores
     * the current time as first and last visit without counting. Later calls add one visit on each
     * new calendar day and request unlocks at 1, 3, 5, 10 and 15 visits; with 3 stored visits,
     * Walker and Jogger are requested.
     */
    public void addNewVisitAchievement(){
        if (isSignedIn()){
            if (!mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_runner))
                    || !mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_walker))
                    || !mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_jogger))
                    || !mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_long_runner))
                    || !mGamesAchievements.isAchievementUnlocked(mGoogleApiClient, mContext.getResources().getString(R.string.achievement_marathonist))){

                long curTime = System.currentTimeMillis();
                long firstTimeStamp = RedrawPreferences.getInstance().getFirstVisitDate();
                long lastTimeStamp = RedrawPreferences.getInstance().getLastVisitDate();

                if (firstTimeStamp == 0){
                    RedrawPreferences.getInstance().updateFirstVisitDate(curTime);
                    RedrawPreferences.getInstance().updateLastVisitDate(curTime);
                } else {
                    if (!isSameDay(curTime, lastTimeStamp)){
                        RedrawPreferences.getInstance().incrementNrVisits();
                    }

                    int nrDays = RedrawPreferences.getInstance().getNrVisits();

                    if (nrDays >= 1){
                        mGamesAchievements.unlockWalker(mGoogleApiClient);
                    }

                    if (nrDays >= 3){
                        mGamesAchievements.unlockJogger(mGoogleApiClient);
                    }

                    if (nrDays >= 5){
                        mGamesAchievements.unlockRunner(mGoogleApiClient);
                    }

                    if (nrDays >= 10){
                        mGamesAchievements.unlockLongRunner(mGoogleApiClient);
                    }

                    if (nrDays >= 15){
                        mGamesAchievements.unlockMarathonist(mGoogleApiClient);
                    }

                    // The last visit is updated on every call, including calls on the same day, so
                    // a new day is judged against the most recent call.
                    RedrawPreferences.getInstance().updateLastVisitDate(curTime);
                }
            }
        }
    }

    /**
     * Compares yyyyMMdd strings in the device's default time zone. Example: 23:59 and 00:01 of the
     * next day count as different days although they are two minutes apart.
     */
    private boolean isSameDay(long time1, long time2){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(time1).equals(sdf.format(time2));
    }

    /**
     * Submits the stored total of themes bought, not just the current purchase.
     */
    public void addThemeBoughtScore(){
        if (isSignedIn()){
            int nrThemes = RedrawPreferences.getInstance().getNrThemesBought();
            Games.Leaderboards.submitScore(mGoogleApiClient, mContext.getResources().getString(R.string.leaderboard_themes_bought), nrThemes);
        }
    }

    /**
     * Submits coins as given whenever the Games client is connected.
     */
    public void addCoinsScore(int coins, boolean newHighScore){
        if (isSignedIn()){
            Games.Leaderboards.submitScore(mGoogleApiClient, mContext.getResources().getString(R.string.leaderboard_coins), coins);
        }
    }

    /**
     * Blocks non-explicit reconnects in two ways: the in-memory cancel flag, and the stored
     * cancellation count that onConnectionFailed compares with mMaxAutoSignInAttempts. Auto
     * sign-in is turned off as well.
     */
    public void userCancelledSignIn() {
        mSignInCancelled = true;
        RedrawPreferences.getInstance().updateStartAutoSignIn(false);
        mSignInClicked = false;
        mExpectingResolution = false;
        RedrawPreferences.getInstance().incrementSignInCancellations();

        if (mGamesInterface != null){
            mGamesInterface.onSignInFailed();
        }

    }

    /**
     * Inner, non-static task, so it reads the helper's m_credential and mContext at the time it
     * runs.
     */
    class AuthTokenTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... voids) {
            String token = null;
            try {
                // Requests a token for the Drive read-only scope, written in the "oauth2:" scope
                // form that GoogleAuthUtil takes.
                token = GoogleAuthUtil.getToken(mContext.getApplicationContext(), m_credential.getSelectedAccount(), "oauth2:" + DriveScopes.DRIVE_READONLY);
            } catch (UserRecoverableAuthException userRecoverableException) {
                mTokenState = GoogleTokenState.ERROR;
                launchSetupGoogleForUserAuth(userRecoverableException.getIntent(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return token;
        }

        @Override
        protected void onPostExecute(String token) {
            // A null token, from any failure, ends the task without notifying the listener.
            if (token != null) {
                mTokenState = GoogleTokenState.VALID;
                RedrawPreferences.getInstance().setAccessToken(token);
                try {
                    retrieveDocFiles();
                    retrieveSheetsFiles();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void registerAchievementsListener(GoogleAchievementsListener listener){
        mAchievementsListeners.add(listener);
    }

    public void sendAchievementClaimedNotification(AchievementModel model){
        for (GoogleAchievementsListener curListener : mAchievementsListeners) {
            curListener.onAchievementClaimed(model);
        }
    }

    public void sendAchievementUnlockedNotification(AchievementModel model){
        // Stamps the model with the current time before notifying, so every listener sees the same
        // unlock time.
        model.setTimeStamp(System.currentTimeMillis());
        for (GoogleAchievementsListener curListener : mAchievementsListeners) {
            curListener.onAchievementUnlocked(model);
        }
    }

    public void sendAchievementSyncedNotification(){
        for (GoogleAchievementsListener curListener : mAchievementsListeners) {
            curListener.onAchievementsSyncedWithServer();
        }
    }

    public boolean areAchievementsSynced() {
        return mAchievementsSynced;
    }

    public void setAchievementsSynced(boolean achievementsSynced) {
        mAchievementsSynced = achievementsSynced;
    }


    /**
     * Reads data.translations[].translatedText from the response into a list and passes it to
     * onTranslateTextComplete with no source language. An unsuccessful response sends the
     * translating_unavailable string instead. Malformed JSON is only logged, and the listener is
     * not told.
     */
    private class TranslateCallback implements Callback<String> {

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                try {
                    // tokenize JSON string
                    JSONObject jObject = new JSONObject(response.body());
                    JSONObject trans = jObject.getJSONObject("data");
                    JSONArray translations = trans.getJSONArray("translations");

                    List<String> translatedTextList = new ArrayList<>();

                    for (int i = 0; i < translations.length(); i++) {
                        translatedTextList.add(translations.getJSONObject(i).get("translatedText").toString());
                    }


                    if (mRequestsListener != null) {
                        mRequestsListener.onTranslateTextComplete(translatedTextList, null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                System.out.print(response.errorBody());
                if (mRequestsListener != null) {
                    mRequestsListener.onTranslateTextComplete(mContext.getResources().getString(R.string.translating_unavailable), null);
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // Network failures are only logged, and the listener gets no callback.
            t.printStackTrace();
        }
    }

    /**
     * Like TranslateCallback, but it strips HTML from each translatedText and also reads
     * detectedSourceLanguage. With several translations the last entry's language is reported;
     * with none it stays null.
     */
    private class TranslateAutodetectCallback implements Callback<String> {

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                try {
                    JSONObject jObject = new JSONObject(response.body());
                    JSONObject trans = jObject.getJSONObject("data");
                    JSONArray translations = trans.getJSONArray("translations");

                    List<String> translatedTextList = new ArrayList<>();
                    String srcLang = null;

                    for (int i = 0; i < translations.length(); i++) {
                        String htmlSpanned = translations.getJSONObject(i).get("translatedText").toString();

                        // Html.fromHtml with flags exists only from API 24 (N), so older devices
                        // use the one-argument form.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            translatedTextList.add(Html.fromHtml(htmlSpanned, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST).toString());
                        } else {
                            translatedTextList.add(Html.fromHtml(htmlSpanned).toString());
                        }

                        srcLang = translations.getJSONObject(i).get("detectedSourceLanguage").toString();

                    }

                    if (mRequestsListener != null) {
                        mRequestsListener.onTranslateTextComplete(translatedTextList, srcLang);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                System.out.print(response.errorBody());
                if (mRequestsListener != null) {
                    mRequestsListener.onTranslateTextComplete(mContext.getResources().getString(R.string.translating_unavailable), null);
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            t.printStackTrace();
        }
    }

}
