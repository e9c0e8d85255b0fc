/*
 * Lets callers register type observers and read the operator name.
 */
package app.network;

public interface NetworkInfo {

    void addObserver(TypeObserver observer);

    String getOperatorName();
}
