package com.vallavel.alliance.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String ALLIANCE_PRODUCT_VERSION_NUMBER = "22.08.827";

  public static final int VERSION_CODE = 6000004;

  public static final String VERSION_NAME = "22.08.827";

  public static final String ALLIANCE_ANDROID_KEYSTORE_PASSWORD = "YOUR_KEYSTORE_PASSWORD";

  public static final String ALLIANCE_ANDROID_KEY_ALIAS = "client";

  public static final String ALLIANCE_ANDROID_KEY_PASSWORD = "YOUR_KEY_PASSWORD";

  public static final String ALLIANCE_ANDROID_PACKAGE_NAME = "com.example.client";

  public static final String ALLIANCE_APP_DECK_NAME = "CLIENT";

  public static final String ALLIANCE_APP_ID = "YOUR_APP_ID";

  public static final String ALLIANCE_ASSET_REPO_BRANCH_NAME = "client";

  public static final String ALLIANCE_ASSET_REPO_URL = "git@git.example:company/app-assets.git";

  public static final String ALLIANCE_BUILD_NUMBER = "2668";

  public static final String ALLIANCE_GRAPHQL_ENDPOINT = "https://admin-api.example/graphql";

  public static final String ALLIANCE_INTERNAL_URL_SCHEME = "client-app";

  public static final String ALLIANCE_RELEASE_ID = "827";

  public static final String ALLIANCE_VERSION_CODE = "6000003";

  public static final String ANDROID_BILLING_PERMISSION = "true";

  public static final String APPLICATION_ID = "com.example.client";

  public static final String AUTH_PROVIDER = "cleeng";

  public static final String BUILD_TYPE = "release";

  public static final String CLEENG_API_ENDPOINT = "https://cleeng-api.example/v1/apps/client/";

  public static final String FLAVOR = "alliance";

  public static final String FONT_SYSTEM_NAME = "Helvetica";

  public static final String GIT_REPOSITORY_URL = "git@git.example:company/app-android.git";

  public static final String HIVEMIND_API_ENDPOINT = "https://hivemind.example";

  public static final String INCLUDE_FIREBASE_SDK = "true";

  public static final String ONBOARDING_FLOW = "get_started_setup|notification_setup|onboarding_ott";

  public static final String ORACLE_FIRESTORE_COLLECTION = "app_users_oracle";

  public static final String PUSH_PROVIDER = "firebase";

  public static final String SENTRY_DSN = "https://YOUR_SENTRY_KEY@YOUR_SENTRY_ORG.ingest.sentry.io/YOUR_SENTRY_PROJECT";

  public static final String SENTRY_SAMPLE_RATE = "1.0";

  public static final String SENTRY_TRACES_SAMPLE_RATE = ".1";

  public static final String SERVICE_ACCOUNT_JSON_CONTENT = "{";

  public static final String UAPI_GRAPHQL_ENDPOINT = "https://uapi-internal-001.example/graphql";
}
