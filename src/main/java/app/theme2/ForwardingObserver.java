/*
 * An androidx.lifecycle Observer that forwards each value it receives to a wrapped Kotlin lambda.
 * getFunction exposes that lambda. equals and hashCode delegate to it, so two observers wrapping
 * equal functions compare equal. Kinds 0 and 1 use the same cast, and every kind other than 0, 1
 * and 2 is treated as SuggestionAnalyticsHandler.
 */
package app.theme2;

import androidx.lifecycle.Observer;

import app.keyboard.core.SuggestionAnalyticsHandler;

import app.emoji.KeyboardActionLambda;

import app.lambda.SwitchLambda;

import kotlin.Function;

import kotlin.jvm.internal.Lambda;

public final class ForwardingObserver implements Observer {
	 // selects the concrete lambda type the observed values are forwarded to
	 public final int kind;
    public final Lambda function;

    public ForwardingObserver(Lambda function, int k) {
    	this.kind = k;
    	this.function = function;
    }

    @Override
    public final void onChanged(Object object) {
    	// The function must be an instance of the type its kind selects, or the cast throws
    	// ClassCastException when the first value arrives.
    	switch (this.kind) {
		case 0:
			((SwitchLambda) this.function).invoke(object);
			break;
		case 1:
			((SwitchLambda) this.function).invoke(object);
			break;
		case 2:
			((KeyboardActionLambda) this.function).invoke(object);
			break;
		default:
			((SuggestionAnalyticsHandler) this.function).invoke(object);
			break;
		}
    }

    public final Function getFunction() {
    	switch (this.kind) {
		case 0:
			return (SwitchLambda) this.function;
		case 1:
			return (SwitchLambda) this.function;
		case 2:
			return (KeyboardActionLambda) this.function;
		default:
			return (SuggestionAnalyticsHandler) this.function;
		}
    }

    @Override
    public final boolean equals(Object object) {
    	switch (this.kind) {
		case 0:
			// Only another ForwardingObserver can be equal, and anything else breaks out to return
			// false. The other observer's function is compared whatever kind that observer has.
			if (!(object instanceof Observer) || !(object instanceof ForwardingObserver)) {
				break;
		    }
		    return ((SwitchLambda) this.function).equals(((ForwardingObserver) object).getFunction());
		case 1:
			if (!(object instanceof Observer) || !(object instanceof ForwardingObserver)) {
				break;
		    }
		    return ((SwitchLambda) this.function).equals(((ForwardingObserver) object).getFunction());
		case 2:
			if (!(object instanceof Observer) || !(object instanceof ForwardingObserver)) {
				break;
		    }
		    return ((KeyboardActionLambda) this.function).equals(((ForwardingObserver) object).getFunction());
		default:
			if (!(object instanceof Observer) || !(object instanceof ForwardingObserver)) {
				break;
		    }
		    return ((SuggestionAnalyticsHandler) this.function).equals(((ForwardingObserver) object).getFunction());
		}
        return false;
    }

    @Override
    public final int hashCode() {
    	// Hashing the function alone keeps hashCode consistent with equals.
    	switch (this.kind) {
		case 0:
			return ((SwitchLambda) this.function).hashCode();
		case 1:
			return ((SwitchLambda) this.function).hashCode();
		case 2:
			return ((KeyboardActionLambda) this.function).hashCode();
		default:
			return ((SuggestionAnalyticsHandler) this.function).hashCode();
		}
    }
}
