/*
 * Empty marker interface; ConsentComponent implements it to expose consent dependencies.
 */
package com.qualeren.sdk.ump;

public interface ConsentDependencies {}
