/*
 * Turns a Throwable into one user-facing message, shows it as a toast and reports the throwable
 * through TaggedLogger. showError picks the text by the error's type. SDK exceptions have their
 * cause's message read as JSON, and ExecutionExceptions are unwrapped through NestedException.
 * Network and HTTP failures map to fixed string resources, and anything else uses its own message
 * or a fallback resource. Strings are resolved through the Context in the AppContextHolder, and
 * the toast is posted through the ToastPresenter's handler.
 */
package app.errorhandling;

import android.content.Context;

import api.ApiException;

import com.qualeren.sdk.MochaSdkException;

import app.core.LogFacade;
import app.core.NoNetworkException;
import app.core.TaggedLogger;
import app.core.ToastPresenter;

import errors.NestedException;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLException;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import retrofit2.HttpException;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class ErrorPresenter {
    public final AppContextHolder errorMessageCreator;
    public final ToastPresenter messagePresenter;

    public ErrorPresenter(ToastPresenter messagePresenter, AppContextHolder errorMessageCreator) {
        Intrinsics.checkNotNullParameter(messagePresenter, "messagePresenter");
        Intrinsics.checkNotNullParameter(errorMessageCreator, "errorMessageCreator");
        this.messagePresenter = messagePresenter;
        this.errorMessageCreator = errorMessageCreator;
    }

    public final void showError(Throwable error) {
        Object messageResult;
        Throwable executionException;
        String str;
        Intrinsics.checkNotNullParameter(error, "error");
        Context context = this.errorMessageCreator.context;
        boolean isMochaError = error instanceof MochaSdkException;
        Object firstCause = null;
        if (isMochaError) {
            MochaSdkException mochaSdkException = (MochaSdkException) error;
            try {
                Throwable cause = mochaSdkException.getCause();
                String message;
                // A missing cause or message becomes the empty string, which JSONObject rejects,
                // so the parse fails.
                if (cause == null || (message = cause.getMessage()) == null) {
                    message = "";
                }
                // Example: a cause message {"message":"Card declined"} yields "Card declined".
                // Valid JSON without that key yields the fallback resource, so the exception's own
                // message is skipped in that case.
                messageResult = new JSONObject(message).optString("message", context.getString(2131952085));
            } catch (Throwable parseError) {
                messageResult = ResultKt.createFailure(parseError);
            }
            // A parse failure becomes null here, which falls through to the exception's own
            // message and then to the fallback resource.
            if (messageResult instanceof Result.Failure) {
                messageResult = null;
            }
            str = (String) messageResult;
            if (str == null && (str = mochaSdkException.getMessage()) == null) {
                str = context.getString(2131952085);
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            }
        } else {
            Throwable cause = null;
            if (error instanceof ExecutionException) {
                executionException = (ExecutionException) error;
            } else {
                executionException = null;
            }
            // Only an ExecutionException's cause is inspected; for every other type firstCause
            // stays null.
            if (executionException != null) {
                cause = executionException.getCause();
            }
            NestedException nestedException = cause instanceof NestedException ? (NestedException) cause : null;
            if (nestedException != null) {
                ArrayList arrayList = new ArrayList();
                NestedException.collectCauses(nestedException, arrayList);
                // Null when collectCauses added nothing to the list.
                firstCause = CollectionsKt.getOrNull(arrayList, 0);
            }
            // An ApiException found this way, or a top-level NoNetworkException, takes priority
            // over all later checks.
            if ((firstCause instanceof ApiException) || (error instanceof NoNetworkException)) {
                str = context.getString(2131952086);
                Intrinsics.checkNotNull(str);
            } else if ((error instanceof SocketException) || (error instanceof SocketTimeoutException) || (error instanceof UnknownHostException) || (error instanceof SSLException)) {
                str = context.getString(2131952087);
                Intrinsics.checkNotNull(str);
            } else if (error instanceof HttpException) {
                // The resource is formatted with the HTTP status code, e.g. 503.
                str = context.getString(2131952088, Integer.valueOf(((HttpException) error).code()));
                Intrinsics.checkNotNull(str);
            } else {
                str = error.getMessage();
                if (str == null) {
                    str = context.getString(2131952085);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                }
            }
        }
        ToastPresenter toastPresenter = this.messagePresenter;
        // getClass() only forces a null check on the presenter; the message reaches the screen
        // through a runnable posted to its handler.
        toastPresenter.getClass();
        toastPresenter.handler.post(toastPresenter.showRunnable(str));
        LogFacade.logger.getClass();
        TaggedLogger.report(error);
    }

    /** The name the screens use (as a method reference) for showError. */
    public final void showErrorMessage(Throwable error) {
        showError(error);
    }
}
