package com.sollalia.util.struts.action;

import com.sollalia.util.exceptions.InternalErrorException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * {@link CancelableDefaultAction} complements {@link DefaultAction} adding the cancelation of
 * the request to {@link InternalErrorException} that is managed in parent class
 * {@link DefaultAction}.
 * <p/>
 * 
 * @see DefaultAction
 */
public abstract class CancelableDefaultAction extends DefaultAction {
	
	/** Identification of <i>Cancel</i> forward. */
	private static final String CANCEL_FORWARD = "Cancel";

	/**
	 * {@inheritDoc}
	 * <p>
	 * Makes cancelation of request: if request is cancelled
	 * {@link #doOnCancel(org.apache.struts.action.ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)}
	 * is invoked to process cancel action, else {@link DefaultAction#execute} is invoked.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		// The cancel path bypasses super.execute and its try/catch, so InternalErrorException from
		// doOnCancel has to be caught here as well to reach the same error forward.
		if (isCancelled(request)) {
			try {
				return doOnCancel(mapping, form, request, response);
			} catch (InternalErrorException e) {
				return doOnInternalErrorException(mapping, form, request, response, e);
			}
		} else {
			// A request that is not cancelled gets exactly the DefaultAction behaviour.
			return super.execute(mapping, form, request, response);
		}
	}

	/**
	 * Invoked by {@link #execute} when request has been cancelled.
	 * <p>
	 * By default, only declaration of {@link #CANCEL_FORWARD} is searched, if foward is not
	 * declared {@link DefaultAction#doExecute} method is invoked.<br>
	 * It can be overriden in each Action.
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
	protected ActionForward doOnCancel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException, InternalErrorException {

		// The lookup happens first, so a mapping with no "Cancel" forward can be detected below.
		final ActionForward cancelForward = mapping.findForward(CANCEL_FORWARD);

		// isCancelled is checked again because doOnCancel is protected and may be called from
		// elsewhere. A missing "Cancel" forward falls back to normal processing instead of
		// returning null.
		if (!isCancelled(request) || cancelForward == null) {
			return doExecute(mapping, form, request, response);
		}

		return cancelForward;
	}

}
