/*
 * Declares the method that injects a DashboardActivity's dependencies into it.
 */
package com.jalralia.bkpraj.rajasthanrevenue.presentation.dashboard;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
