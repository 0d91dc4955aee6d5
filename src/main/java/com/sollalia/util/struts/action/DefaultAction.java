package com.sollalia.util.struts.action;

import com.sollalia.util.exceptions.InternalErrorException;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The class DefaultAction provides a general behavior for the management of logical forwards
 * associated to occurrence of exceptions.
 */
public abstract class DefaultAction extends Action {

	/** Name used in requests to refer to an ocurred exception. */
	public static final String INTERNAL_ERROR_ATTR = "com.sollalia.util.exceptions.InternalErrorException";
	
	/** Identification of <i>InternalError</i> forward. */
	public static final String INTERNAL_ERROR_FORWARD = "InternalError";

	/**
	 * {@inheritDoc}
	 * <p>
	 * Unlike {@link #doExecute} returns <i>InternalError</i> forward on occurrence of exception
	 * {@link InternalErrorException}.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		// Only InternalErrorException is turned into a forward. IOException, ServletException and
		// runtime exceptions propagate to the Struts controller.
		try {
			return doExecute(mapping, form, request, response);
		} catch (InternalErrorException e) {
			return doOnInternalErrorException(mapping, form, request, response, e);
		}
	}

	/**
	 * Invoked by {@link #execute}.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance.
	 * @param form
	 *            The ActionForm associated with request.
	 * @param request
	 *            The servlet request we are processing
	 * @param response
	 *            The servlet response we are creating
	 * 
	 * @return An ActionForward represents a destination to which the action controller might send
	 *         control, or null if the response has been created
	 * 
	 * @throws IOException
	 *             if an input/output error occurs
	 * @throws ServletException
	 *             if a servlet exception occurs
	 * @throws InternalErrorException
	 *             if an internal error occurs
	 */
	protected abstract ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException, InternalErrorException;

	/**
	 * Invoked by {@link #execute} when occurs an {@link InternalErrorException}.
	 * <p>
	 * Makes logging of exception using class reference {@link ServletContext}.log and sets exception
	 * in request.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance
	 * @param form
	 *            The ActionForm associated with request
	 * @param request
	 *            The servlet request we are processing
	 * @param response
	 *            The servlet response we are creating
	 * @param internalErrorException
	 *            An exception occurred
	 * 
	 * @return An ActionForward with <i>InternalError</i> forward
	 * 
	 * @throws IOException
	 *             if an input/output error occurs
	 * @throws ServletException
	 *             if a servlet exception occurs
	 */
	protected ActionForward doOnInternalErrorException(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			InternalErrorException internalErrorException) throws IOException, ServletException {

		// servlet is the field inherited from Struts Action, so this method relies on the action
		// having been attached to its servlet.
		final ServletContext servletContext = servlet.getServletConfig().getServletContext();
		// The full exception is logged here, so the forward target only needs to render it, not
		// log it.
		servletContext.log(internalErrorException.getMessage(), internalErrorException);

		// The exception is stored under INTERNAL_ERROR_ATTR before forwarding so the error page
		// can read it from the request.
		request.setAttribute(INTERNAL_ERROR_ATTR, internalErrorException);
		// If the mapping declares no "InternalError" forward, findForward returns null, which the
		// controller treats as a response already created.
		return mapping.findForward(INTERNAL_ERROR_FORWARD);
	}

}
