package customview

/** A view the host app may hand to the after-call module (AfterCall.afterCallCustomView). */
interface AfterCallCustomView
