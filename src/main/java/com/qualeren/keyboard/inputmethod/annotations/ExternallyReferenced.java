package com.qualeren.keyboard.inputmethod.annotations;

/** Marks a member that is referenced by name from outside (reflection or resources). */
public @interface ExternallyReferenced {
}
