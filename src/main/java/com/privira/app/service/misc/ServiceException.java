package com.privira.app.service.misc;

import com.privira.app.shop.entity.BaseResponse;

/**
 * Raised when a mall or diet response carries a retcode other than 200; the message is the
 * server's retdesc, which the screens show as is.
 */
public class ServiceException extends RuntimeException {

    public final BaseResponse<?> response;

    public ServiceException(BaseResponse<?> response) {
        super(response.getRetdesc());
        this.response = response;
    }
}
