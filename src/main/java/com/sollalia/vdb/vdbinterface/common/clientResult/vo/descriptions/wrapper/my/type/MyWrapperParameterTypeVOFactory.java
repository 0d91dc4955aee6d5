package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.wrapper.my.type;

/**
 * Gives the shared instances of the types of the parameters of a custom (My) wrapper.
 */
public final class MyWrapperParameterTypeVOFactory {

    private static final MyWrapperParameterTypeVO LOGIN =
            new MyWrapperParameterTypeVO(MyWrapperParameterTypeVO.Type.LOGIN);

    private static final MyWrapperParameterTypeVO PASSWORD =
            new MyWrapperParameterTypeVO(MyWrapperParameterTypeVO.Type.PASSWORD);

    private static final MyWrapperParameterTypeVO PASS_THROUGH_CREDENTIALS_CHECK =
            new MyWrapperParameterTypeVO(MyWrapperParameterTypeVO.Type.PASS_THROUGH_CREDENTIALS_CHECK);

    private MyWrapperParameterTypeVOFactory() {
    }

    /**
     * @return the type of the parameter that holds the login of the user.
     */
    public static MyWrapperParameterTypeVO loginType() {
        return LOGIN;
    }

    /**
     * @return the type of the parameter that holds the password of the user.
     */
    public static MyWrapperParameterTypeVO passwordType() {
        return PASSWORD;
    }

    /**
     * @return the type of the parameter that says whether the credentials of
     *         the session are checked (pass-through credentials).
     */
    public static MyWrapperParameterTypeVO passThroughCredentialsCheckType() {
        return PASS_THROUGH_CREDENTIALS_CHECK;
    }
}
