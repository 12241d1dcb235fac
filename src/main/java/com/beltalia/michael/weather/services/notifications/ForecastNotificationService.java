/*
 * Notification service that adds nothing to NotificationServiceBase; all behavior comes from the
 * base.
 */
package com.beltalia.michael.weather.services.notifications;

import unnamed.NotificationServiceBase;

public final class ForecastNotificationService extends NotificationServiceBase {
}
