/*
 * Abstract Runnable with no members; the poll handler accepts and runs this type.
 */
package app.onboarding;

public abstract class RunnableTask implements Runnable {}
