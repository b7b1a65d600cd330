// Stand-in for the WeChat SDK (com.tencent.mm.sdk.constants.ConstantsAPI): request/response
// type codes.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    /** Type of a WeChat pay request and of its response. */
    int COMMAND_PAY_BY_WX = 5;
}
