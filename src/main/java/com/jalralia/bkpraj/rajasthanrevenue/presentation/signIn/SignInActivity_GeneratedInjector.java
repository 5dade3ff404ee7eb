/*
 * Interface whose one method lets a component inject dependencies into a SignInActivity.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.signIn;

public interface SignInActivity_GeneratedInjector {
  void injectSignInActivity(SignInActivity unsafeCasted);
}
