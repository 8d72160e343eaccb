package unnamed

typealias NotificationCleanHelper = NotificationCleanerHelper

typealias NotificationCleaner = NotificationCleanerHelper
