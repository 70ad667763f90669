package com.vallavel.alliance.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.vallavel.alliance.core";

  public static final String BUILD_TYPE = "release";

  public static final String GIT_REPOSITORY_URL = "git@git.example:vendor/alliance-android.git";

  public static final String AUTH_PROVIDER = "cleeng";

  public static final String PUSH_PROVIDER = "firebase";

  public static final String CLEENG_API_ENDPOINT = "https://cleeng-api.vendor.example/v1/apps/acme/";

  public static final String UAPI_GRAPHQL_ENDPOINT = "https://uapi-internal-001.vendor.example/graphql";

  public static final String HIVEMIND_API_ENDPOINT = "https://hivemind.vendor.example";

  public static final String ALLIANCE_APP_ID = "APP_ID_PLACEHOLDER";

  public static final String ALLIANCE_BUILD_NUMBER = "2668";

  public static final String ALLIANCE_RELEASE_ID = "827";

  public static final String ALLIANCE_PRODUCT_VERSION_NUMBER = "22.08.827";

  public static final String ALLIANCE_VERSION_CODE = "6000003";

  public static final String ALLIANCE_APP_DECK_NAME = "ACME";

  public static final String ALLIANCE_GRAPHQL_ENDPOINT = "https://admin-api.vendor.example/graphql";

  public static final String ALLIANCE_INTERNAL_URL_SCHEME = "acme-app";

  public static final String ALLIANCE_ASSET_REPO_URL = "git@git.example:vendor/alliance-app-assets.git";

  public static final String ALLIANCE_ASSET_REPO_BRANCH_NAME = "acme";

  public static final String ALLIANCE_ANDROID_KEY_PASSWORD = "PASSWORD_PLACEHOLDER";

  public static final String ALLIANCE_ANDROID_KEYSTORE_PASSWORD = "PASSWORD_PLACEHOLDER";

  public static final String ALLIANCE_ANDROID_KEY_ALIAS = "acme";

  public static final String ALLIANCE_ANDROID_PACKAGE_NAME = "com.acme";

  public static final String SENTRY_DSN = "https://SENTRY_PUBLIC_KEY@o0.ingest.sentry.io/0";

  public static final String SENTRY_SAMPLE_RATE = "1.0";

  public static final String SENTRY_TRACES_SAMPLE_RATE = ".1";

  public static final String ANDROID_BILLING_PERMISSION = "true";

  public static final String INCLUDE_FIREBASE_SDK = "true";

  public static final String SERVICE_ACCOUNT_JSON_CONTENT = "{";

  public static final String ORACLE_FIRESTORE_COLLECTION = "app_users_oracle";

  public static final String FONT_SYSTEM_NAME = "Helvetica";

  public static final String ONBOARDING_FLOW = "get_started_setup|notification_setup|onboarding_ott";
}
