/*
 * Unchecked exception that adds nothing to RuntimeException.
 */
package androidx.core;

public class mp0 extends RuntimeException {
}
